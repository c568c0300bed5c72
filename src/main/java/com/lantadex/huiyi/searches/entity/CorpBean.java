package com.lantadex.huiyi.searches.entity;

import java.util.List;

/**
 * The hospitals found by a search. haveMore is 1 when more than these items exist. Text fields may
 * carry &lt;em&gt; highlight tags around the keyword.
 */
public class CorpBean {

    private int haveMore;
    private List<ItemsBean> items;

    public int getHaveMore() {
        return haveMore;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One hospital. corp_function is a space separated list of what it offers.
     */
    public static class ItemsBean {
        private String id;
        private String name;
        private String corp_id;
        private String corp_logo;
        private String corp_tags;
        private String corp_function;
        private String corp_phone;
        private String address;
        private String area;
        private String lat;
        private String lng;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCorp_id() {
            return corp_id;
        }

        public String getCorp_logo() {
            return corp_logo;
        }

        public String getCorp_tags() {
            return corp_tags;
        }

        public String getCorp_function() {
            return corp_function;
        }

        public String getCorp_phone() {
            return corp_phone;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
