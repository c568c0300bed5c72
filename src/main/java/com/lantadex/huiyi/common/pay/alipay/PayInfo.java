package com.lantadex.huiyi.common.pay.alipay;

/**
 * An Alipay order as the server prepares it. total_fee arrives in hundredths and callers turn it
 * into whole units before paying.
 */
public class PayInfo {

    private double total_fee;

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }
}
