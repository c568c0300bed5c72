package com.lantadex.huiyi.searches.entity;

import java.util.List;

/**
 * The articles found by a search. haveMore is 1 when more than these items exist.
 */
public class NewsBean {

    private int haveMore;
    private List<ItemsBeanX> items;

    public int getHaveMore() {
        return haveMore;
    }

    public List<ItemsBeanX> getItems() {
        return items;
    }

    /**
     * One article: its title and summary.
     */
    public static class ItemsBeanX {
        private String id;
        private String title;
        private String summary;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }
    }
}
