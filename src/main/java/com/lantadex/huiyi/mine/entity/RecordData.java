package com.lantadex.huiyi.mine.entity;

import java.util.List;

/**
 * The user's appointment records (older endpoint).
 */
public class RecordData {

    private List<RecordItemData> data;

    public List<RecordItemData> getData() {
        return data;
    }
}
