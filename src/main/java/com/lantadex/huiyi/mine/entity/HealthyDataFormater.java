package com.lantadex.huiyi.mine.entity;

import java.util.List;

/**
 * The form for entering health data: its groups and, per group, the fields with their units and
 * input hints. It is sent bare, not wrapped in ApiResponse.
 */
public class HealthyDataFormater {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One group of fields (e.g. blood pressure).
     */
    public static class DataBean {
        private String groupName;
        private List<ChildListBean> childList;

        public String getGroupName() {
            return groupName;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        /**
         * One field: its label, its unit and the hint shown while empty.
         */
        public static class ChildListBean {
            private String text;
            private String unit;
            private String placeholder;

            public String getText() {
                return text;
            }

            public String getUnit() {
                return unit;
            }

            public String getPlaceholder() {
                return placeholder;
            }
        }
    }
}
