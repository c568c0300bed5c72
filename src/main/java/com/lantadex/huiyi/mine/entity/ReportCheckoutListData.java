package com.lantadex.huiyi.mine.entity;

import com.crazysunj.multitypeadapter.entity.DefaultMultiHeaderEntity;

/**
 * One result row of a lab report: the item, its value, the reference range and the mark
 * (viewItemMark "0" normal, "1" high, "-1" low).
 */
public class ReportCheckoutListData extends DefaultMultiHeaderEntity {

    private String itemName;
    private String itemRealValue;
    private String itemRefRange;
    private String viewItemMark;

    public String getItemName() {
        return itemName;
    }

    public String getItemRealValue() {
        return itemRealValue;
    }

    public String getItemRefRange() {
        return itemRefRange;
    }

    public String getViewItemMark() {
        return viewItemMark;
    }

    /**
     * Every result row has item type 0, the checkout-item type of the report detail list.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Rows carry no id of their own, so the item name identifies the row.
     */
    @Override
    public long getId() {
        return itemName == null ? 0 : itemName.hashCode();
    }
}
