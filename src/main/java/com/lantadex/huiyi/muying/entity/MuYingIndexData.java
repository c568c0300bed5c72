package com.lantadex.huiyi.muying.entity;

import com.crazysunj.multitypeadapter.entity.DefaultMultiHeaderEntity;
import com.lantadex.huiyi.common.api.entity.ImageTextEntity;

import java.util.List;

/**
 * The mother-and-baby home page: the function menu (toDoList) and, per day or week, what the baby
 * is like and what to mind. It is sent bare, not wrapped in ApiResponse.
 */
public class MuYingIndexData {

    private List<ToDoListBean> toDoList;
    private DataBean data;

    public List<ToDoListBean> getToDoList() {
        return toDoList;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * type "0" is after birth (one entry per day for a week, then per week), otherwise pregnancy
     * (one entry per week). topRemindDates are the entries that have a vaccination or check-up.
     */
    public static class DataBean {
        private String type;
        private List<Integer> topRemindDates;
        private List<ListBean> list;

        public String getType() {
            return type;
        }

        public List<Integer> getTopRemindDates() {
            return topRemindDates;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One day or week: a picture, the baby's size (cm, g), its features and a reminder.
         */
        public static class ListBean {
            private String imageUrl;
            private float height;
            private float weight;
            private String feature;
            private String careRemind;

            public String getImageUrl() {
                return imageUrl;
            }

            public float getHeight() {
                return height;
            }

            public float getWeight() {
                return weight;
            }

            public String getFeature() {
                return feature;
            }

            public String getCareRemind() {
                return careRemind;
            }
        }
    }

    /**
     * One entry of the function menu: a web page (href) or a native page (nativeHref).
     */
    public static class ToDoListBean implements ImageTextEntity {
        private String text;
        private String imageUrl;
        private String href;
        private String nativeHref;

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getNativeHref() {
            return nativeHref;
        }

        @Override
        public String getHref() {
            return href;
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * The function menu as one row (item type 0) of the home page list.
     */
    public static class ToDoList extends DefaultMultiHeaderEntity {
        private List<ToDoListBean> toDoList;
        private long id;

        public ToDoList(List<ToDoListBean> toDoList) {
            this.toDoList = toDoList;
            id = System.currentTimeMillis();
        }

        public List<ToDoListBean> getToDoList() {
            return toDoList;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public long getId() {
            return id;
        }
    }
}
