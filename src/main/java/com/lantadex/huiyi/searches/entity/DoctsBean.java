package com.lantadex.huiyi.searches.entity;

import java.util.List;

/**
 * The doctors found by a search. haveMore is 1 when more than these items exist.
 */
public class DoctsBean {

    private int haveMore;
    private List<ItemsBean> items;

    public int getHaveMore() {
        return haveMore;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One doctor: where they work, their title and speciality, their score ("0" for none) and
     * whether appointments can be made (reserve_status "可预约", "已满" or "停诊").
     */
    public static class ItemsBean {
        private String id;
        private String corp_id;
        private String corp_name;
        private String dept_code;
        private String dept_name;
        private String doct_code;
        private String doct_name;
        private String doct_logo;
        private String doct_profe;
        private String doct_spec;
        private String score;
        private String reserve_status;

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

        public String getDoct_code() {
            return doct_code;
        }

        public String getDoct_name() {
            return doct_name;
        }

        public String getDoct_logo() {
            return doct_logo;
        }

        public String getDoct_profe() {
            return doct_profe;
        }

        public String getDoct_spec() {
            return doct_spec;
        }

        public String getScore() {
            return score;
        }

        public String getReserve_status() {
            return reserve_status;
        }
    }
}
