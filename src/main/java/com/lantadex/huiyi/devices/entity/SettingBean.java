package com.lantadex.huiyi.devices.entity;

/**
 * One row of the band's settings list (BongSettingAdapter): the title it shows.
 */
public class SettingBean {
    private String tittle;

    public String getTittle() {
        return tittle;
    }
}
