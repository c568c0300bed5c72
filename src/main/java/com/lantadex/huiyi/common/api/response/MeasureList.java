package com.lantadex.huiyi.common.api.response;

import java.util.List;

/**
 * The list of measuring devices the app offers. It is sent bare, not wrapped in ApiResponse.
 */
public class MeasureList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One device: its picture and the route that opens its page.
     */
    public static class DataBean {
        private String newImage;
        private String url;

        public String getNewImage() {
            return newImage;
        }

        public String getUrl() {
            return url;
        }
    }
}
