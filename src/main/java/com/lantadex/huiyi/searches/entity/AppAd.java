package com.lantadex.huiyi.searches.entity;

import java.util.List;

/**
 * The ads of one ad position. Each ad has its contents (image and link).
 */
public class AppAd {

    private List<AdListBean> adList;

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * One ad and its contents.
     */
    public static class AdListBean {
        private List<ContentListBean> contentList;

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        /**
         * One content of an ad: its image (url) and the link a tap opens (redirectUrl).
         */
        public static class ContentListBean {
            private int id;
            private int adId;
            private String url;
            private String redirectUrl;

            public int getId() {
                return id;
            }

            public int getAdId() {
                return adId;
            }

            public String getUrl() {
                return url;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }
        }
    }
}
