package com.lantadex.huiyi.news.entity;

import java.util.List;

/**
 * One page of articles of a category or a publisher.
 */
public class MyNewsClassifyData {

    private int totalPageNum;
    private int totalRecordNum;
    private List<MyNewsData> records;

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getTotalRecordNum() {
        return totalRecordNum;
    }

    public List<MyNewsData> getRecords() {
        return records;
    }
}
