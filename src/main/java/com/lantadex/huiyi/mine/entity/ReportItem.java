/*
 * A read-only view of a report list entry, implemented here by ReportImageItem and
 * ReportImageOldItem.
 */
package com.lantadex.huiyi.mine.entity;

public interface ReportItem {

    String getDate();

    long getTime();

    String getContent();

    String getName();

    String getParamId();

    int getCorpId();

    String getStatusDes();

    boolean isRead();
}
