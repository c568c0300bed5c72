package com.lantadex.huiyi.searches.entity;

import java.util.List;

/**
 * The diseases found by a search. haveMore is 1 when more than these items exist.
 */
public class JibBean {

    private int haveMore;
    private List<ItemsBean> items;

    public int getHaveMore() {
        return haveMore;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One disease: its name, its code for the article list and a summary.
     */
    public static class ItemsBean {
        private String id;
        private String name;
        private String code;
        private String search_summary;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getSearch_summary() {
            return search_summary;
        }
    }
}
