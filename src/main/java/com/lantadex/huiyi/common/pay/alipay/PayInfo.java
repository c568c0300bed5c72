package com.lantadex.huiyi.common.pay.alipay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * An Alipay order as the server prepares it. total_fee arrives in hundredths and callers turn it
 * into whole units before paying.
 */
public class PayInfo {

    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    private double total_fee;
    private String notify_url;
    private String service;
    private String payment_type;
    private String _input_charset;
    private String it_b_pay;
    private String sign;
    private String sign_type;

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    /**
     * The order in the form the Alipay client takes: key="value" pairs joined by '&', the
     * server's signature (URL-encoded) and its type last.
     */
    String toOrderInfo() {
        StringBuilder order = new StringBuilder();
        append(order, "partner", partner);
        append(order, "seller_id", seller_id);
        append(order, "out_trade_no", out_trade_no);
        append(order, "subject", subject);
        append(order, "body", body);
        append(order, "total_fee", String.format(Locale.US, "%.2f", total_fee));
        append(order, "notify_url", notify_url);
        append(order, "service", service);
        append(order, "payment_type", payment_type);
        append(order, "_input_charset", _input_charset);
        append(order, "it_b_pay", it_b_pay);
        try {
            append(order, "sign", sign == null ? null : URLEncoder.encode(sign, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        append(order, "sign_type", sign_type);
        return order.toString();
    }

    private static void append(StringBuilder order, String key, String value) {
        if (value == null) {
            return;
        }
        if (order.length() > 0) {
            order.append('&');
        }
        order.append(key).append("=\"").append(value).append('"');
    }
}
