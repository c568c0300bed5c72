package com.lantadex.huiyi.recharge.entity;

/**
 * A patient's card that can be recharged: its name and number, its balance in hundredths of a
 * yuan, and whether the hospital keeps a balance detail for it.
 */
public class AccountData {

    private long id;
    private long patientId;
    private String cardName;
    private String cardNo;
    private long balance;
    private boolean hasDetail;

    public long getId() {
        return id;
    }

    public long getPatientId() {
        return patientId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getBalance() {
        return balance;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }
}
