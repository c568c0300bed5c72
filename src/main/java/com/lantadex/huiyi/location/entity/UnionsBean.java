package com.lantadex.huiyi.location.entity;

/**
 * One city union (medical alliance) that the user can choose: its id, its names, its logo and
 * what it allows. sortLetters is the index letter of the city list, set on the client.
 */
public class UnionsBean {

    private String id;
    private String name;
    private String city;
    private String cityQueryName;
    private String pageLogo;
    private String isHotCity;
    private boolean supportAreaSelect;
    private int hasSupportChangeArea;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getCityQueryName() {
        return cityQueryName;
    }

    public String getPageLogo() {
        return pageLogo;
    }

    /**
     * "1" for a hot city, shown in the grid above the list.
     */
    public String getIsHotCity() {
        return isHotCity;
    }

    public boolean isSupportAreaSelect() {
        return supportAreaSelect;
    }

    /**
     * 0 when the user may not change the city again after choosing this one.
     */
    public int getHasSupportChangeArea() {
        return hasSupportChangeArea;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
