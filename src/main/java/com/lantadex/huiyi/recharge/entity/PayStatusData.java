/*
 * Read-only state of one payment channel: whether a card is tied, card type, number, holder name,
 * a long balance and a boolean status flag.
 */
package com.lantadex.huiyi.recharge.entity;

public class PayStatusData {

    private boolean isTiedCard;     //是否绑定
    private String cardType;
    private String cardNo;
    private String name;
    private long balance;
    private boolean status;

    public boolean isTiedCard() {
        return isTiedCard;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getName() {
        return name;
    }

    public long getBalance() {
        return balance;
    }

    public boolean isStatus() {
        return status;
    }
}
