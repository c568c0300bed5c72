/*
 * Groups two lists of MineItem, profile and note; getters hand back the stored list itself, and
 * each list is null until its setter runs.
 */
package com.lantadex.huiyi.common.api.entity;

import com.lantadex.huiyi.mine.entity.MineItem;

import java.util.List;

public class Mine {

    private List<MineItem> profile;
    private List<MineItem> note;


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

}
