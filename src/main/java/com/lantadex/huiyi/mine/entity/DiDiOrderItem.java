/*
 * Holds one ride order as plain fields with getters, plus five String constants that name ride
 * kinds. date is the only field this class lets a caller set.
 */
package com.lantadex.huiyi.mine.entity;

public class DiDiOrderItem {
    private String oid;
    /**
     * Defaults to the empty string rather than null, so getDate returns non-null unless setDate is
     * passed null. The other String fields start as null.
     */
    private String date = "";
    private String fromname;
    private String toname;
    private int car_type;
    private int classtype;
    private String status;
    private int biz;
    private String setuptime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getBiz() {
        return biz;
    }

    public String getOid() {
        return oid;
    }

    public String getFromname() {
        return fromname;
    }

    public String getToname() {
        return toname;
    }

    public String getStatus() {
        return status;
    }

    public String getSetuptime() {
        return setuptime;
    }

    public int getCar_type() {
        return car_type;
    }

    public int getClasstype() {
        return classtype;
    }



    /**
     * 快车
     */
    public static final String EXPRESS_BUS = "快车";

    /**
     * 顺风车
     */
    public static final String FREE_RIDE = "顺风车";

    /**
     * 专车
     */
    public static final String SPECIAL_CAR = "专车";

    /**
     * 代驾
     */
    public static final String DESIGNATED_DRIVING = "代驾";

    /**
     * 出租车
     */
    public static final String TAXI = "出租车";
}
