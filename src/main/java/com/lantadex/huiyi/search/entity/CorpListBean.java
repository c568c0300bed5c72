/*
 * One hospital from the main search result, with getters only. Its tags, area and label sit beside
 * a nested LocationBean for its position.
 */
package com.lantadex.huiyi.search.entity;

import java.util.List;

/**
 * One hospital of the main search result, with its tags, area and location.
 */
public class CorpListBean {

    /**
     * The hospital id is a string here.
     */
    private String corpId;
    private String corpName;
    private String logo;
    private String label;
    /**
     * Tags come as a list, unlike the space separated strings of other search answers.
     */
    private List<String> tags;
    private String area;
    private LocationBean location;

    public String getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getLogo() {
        return logo;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getArea() {
        return area;
    }

    public LocationBean getLocation() {
        return location;
    }

    /**
     * Where the hospital is.
     */
    public static class LocationBean {
        /**
         * Coordinates are kept as strings and are not parsed into numbers here.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
