package com.lantadex.huiyi.mine.entity;

import java.util.List;

/**
 * The health records of one month.
 */
public class HealthyData {

    private List<HealthyRecord> records;

    public List<HealthyRecord> getRecords() {
        return records;
    }
}
