package com.dalravik.database;

/**
 * 记录包
 *
 */
public class MeasureRecord {
    /**
     * Each field maps to one TEXT column of MeasureData, in the same order.
     */
    public String testTime;// 测量时间
    public String measureData;// 测量数据
    public String deviceType;// 测量类型
    public String databaseAction;// 入库状态
}
