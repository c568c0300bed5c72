package com.lantadex.huiyi.home.entity;

import java.util.List;

/**
 * Answer of the AMap district query (v3/config/district): the matched districts, each with its
 * sub-districts.
 */
public class DistrictAreaData {

    private List<DistrictsBean> districts;

    public List<DistrictsBean> getDistricts() {
        return districts;
    }

    /**
     * One district and its sub-districts. selected is the choice state of the district popup, not
     * part of the answer.
     */
    public static class DistrictsBean {
        private String name;
        private List<DistrictsBean> districts;
        public transient boolean selected;

        public String getName() {
            return name;
        }

        public List<DistrictsBean> getDistricts() {
            return districts;
        }
    }
}
