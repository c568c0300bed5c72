/*
 * Groups MineItem entries into four lists: banner services, profile, note and setting. Each list
 * is null until its setter runs, and each getter returns the stored reference rather than a copy.
 */
package com.lantadex.huiyi.mine.entity;

import java.util.List;

public class NewMine {

    private List<MineItem> bannerService;
    private List<MineItem> profile;
    private List<MineItem> note;
    private List<MineItem> setting;

    public List<MineItem> getBannerService() {
        return bannerService;
    }

    public void setBannerService(List<MineItem> bannerService) {
        this.bannerService = bannerService;
    }

    public List<MineItem> getProfile() {
        return profile;
    }

    public void setProfile(List<MineItem> profile) {
        this.profile = profile;
    }

    public List<MineItem> getNote() {
        return note;
    }

    public void setNote(List<MineItem> note) {
        this.note = note;
    }

    public List<MineItem> getSetting() {
        return setting;
    }

    public void setSetting(List<MineItem> setting) {
        this.setting = setting;
    }
}
