package com.lantadex.huiyi.mine.entity;

import java.util.List;

/**
 * One page of the user's bills.
 */
public class BillList {

    private int currentPage;
    private List<BillData> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<BillData> getData() {
        return data;
    }
}
