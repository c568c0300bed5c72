/*
 * Holds a blacklist summary: start and end times as strings, a name, a count, a flag and a list of
 * BlackListItemDatas entries. Every field has a getter and none has a setter, so this class never
 * changes them.
 */
package com.lantadex.huiyi.mine.entity;

import java.util.List;

public class BlackListData {

    private String blackStartTime;
    private String blackEndTime;
    private String name;
    private int num;
    private boolean blackFlag;
    private List<BlackListItemDatas> blacks;

    public String getBlackStartTime() {
        return blackStartTime;
    }

    public String getBlackEndTime() {
        return blackEndTime;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public boolean isBlackFlag() {
        return blackFlag;
    }

    public List<BlackListItemDatas> getBlacks() {
        return blacks;
    }
}
