package com.lantadex.huiyi.devices.entity;

/**
 * One tag of a result screen: its text and whether the user has picked it.
 */
public class SelectBean {
    private String s;
    private boolean selected;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
