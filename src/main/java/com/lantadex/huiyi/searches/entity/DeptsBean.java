package com.lantadex.huiyi.searches.entity;

import java.util.List;

/**
 * The departments found by a search. haveMore is 1 when more than these items exist.
 */
public class DeptsBean {

    private int haveMore;
    private List<ItemsBean> items;

    public int getHaveMore() {
        return haveMore;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One department of a hospital.
     */
    public static class ItemsBean {
        private String id;
        private String corp_id;
        private String corp_name;
        private String dept_code;
        private String dept_name;

        public String getId() {
            return id;
        }

        public String getCorp_id() {
            return corp_id;
        }

        public String getCorp_name() {
            return corp_name;
        }

        public String getDept_code() {
            return dept_code;
        }

        public String getDept_name() {
            return dept_name;
        }
    }
}
