/*
 * Same shape as AliPreChargeData, with id, out trade number, fee channel and status, but its data
 * field carries a WeiXinPayInfo instead of a PayInfo.
 */
package com.lantadex.huiyi.recharge.entity;

public class WeiXinPreChargeData {

    private long id;
    private String outTradeNo;
    private int feeChannel;
    private int status;
    private WeiXinPayInfo data;

    public long getId() {
        return id;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getStatus() {
        return status;
    }

    public int getFeeChannel() {
        return feeChannel;
    }

    public WeiXinPayInfo getData() {
        return data;
    }
}
