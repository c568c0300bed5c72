package com.lantadex.huiyi.muying.entity;

import java.util.List;

/**
 * The babies of a mother: those already born (babyList) and those expected (preBabyList).
 */
public class BabyListData {

    private List<BabyListBean> babyList;
    private List<BabyListBean> preBabyList;

    public List<BabyListBean> getBabyList() {
        return babyList;
    }

    public List<BabyListBean> getPreBabyList() {
        return preBabyList;
    }

    /**
     * One baby: type 0 is born (birthday), otherwise expected (preProductionTime). isDefault (1) marks
     * the baby shown on the home page; dateInfo is the age text worked out on the client.
     */
    public static class BabyListBean {
        private int id;
        private int type;
        private String name;
        private String image;
        private long birthday;
        private long preProductionTime;
        private int isDefault;
        private String dateInfo;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public long getBirthday() {
            return birthday;
        }

        public long getPreProductionTime() {
            return preProductionTime;
        }

        public boolean isDefault() {
            return isDefault == 1;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getDateInfo() {
            return dateInfo;
        }

        public void setDateInfo(String dateInfo) {
            this.dateInfo = dateInfo;
        }
    }
}
