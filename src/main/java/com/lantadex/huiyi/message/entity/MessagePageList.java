/*
 * Holds one server page of messages: the page number, the total number of pages, and the page's
 * records.
 */
package com.lantadex.huiyi.message.entity;

import java.util.List;

/**
 * One page of messages of a message type.
 */
public class MessagePageList {

    private int currentPage;
    private int totalPageNum;
    private List<Message> records;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public List<Message> getRecords() {
        return records;
    }
}
