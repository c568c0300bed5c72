/*
 * Groups one PayStatusData per payment channel; only wxPay and aliPay have getters, the other four
 * have none.
 */
package com.lantadex.huiyi.recharge.entity;

public class PayTypeData {

    private PayStatusData wxPay;        //微信支付
    private PayStatusData aliPay;       //支付宝支付
    private PayStatusData accoutPay;    //余额支付
    private PayStatusData wxGzhPay;     //微信公众号
    private PayStatusData hospitalPay;  //住院押金支付
    private PayStatusData aliFwcPay;    //支付宝服务窗支付


    public PayStatusData getWxPay() {
        return wxPay;
    }

    public PayStatusData getAliPay() {
        return aliPay;
    }

}
