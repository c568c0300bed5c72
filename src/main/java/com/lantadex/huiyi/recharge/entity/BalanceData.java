package com.lantadex.huiyi.recharge.entity;

/**
 * The balance of a card in hundredths of a yuan.
 */
public class BalanceData {

    private long balance;

    public long getBalance() {
        return balance;
    }
}
