/*
 * Read-only holder for an Ali pre-charge result: order id, out trade number, fee channel and
 * status, with the PayInfo payload kept under data.
 */
package com.lantadex.huiyi.recharge.entity;

import com.lantadex.huiyi.common.pay.alipay.PayInfo;

public class AliPreChargeData {

    private long id;
    private String outTradeNo;
    private int feeChannel;
    private int status;
    private PayInfo data;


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

    public PayInfo getData() {
        return data;
    }
}
