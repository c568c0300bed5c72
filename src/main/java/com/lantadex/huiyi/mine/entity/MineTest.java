package com.lantadex.huiyi.mine.entity;

import java.util.List;

/**
 * One group of entries of the "mine" page, as configured by the server (newMine2).
 */
public class MineTest {

    private List<MineItem> column;

    public List<MineItem> getColumn() {
        return column;
    }
}
