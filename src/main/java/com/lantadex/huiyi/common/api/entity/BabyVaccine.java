package com.lantadex.huiyi.common.api.entity;

/**
 * One vaccine of a baby's vaccination plan. monthNum is the baby's age in months at which it is
 * due.
 */
public class BabyVaccine {

    private int id;
    private String name;
    private int monthNum;
    private boolean finished;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public boolean isFinished() {
        return finished;
    }
}
