/*
 * Read-only set of payment parameters for a WeiXin payment: signature and sign type, merchant id,
 * notify URL, timestamp, prepay id, partner, nonce and app id, all held as strings.
 */
package com.lantadex.huiyi.recharge.entity;

public class WeiXinPayInfo {

    private String paySign;
    private String signType;
    private String mch_id;
    private String notify_url;
    /**
     * timeStamp is stored as a String, not a number, so callers get it exactly as received.
     */
    private String timeStamp;
    private String prepayId;
    private String partner;
    private String nonceStr;
    private String appid;

    public String getPaySign() {
        return paySign;
    }

    public String getSignType() {
        return signType;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPartner() {
        return partner;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getAppid() {
        return appid;
    }
}
