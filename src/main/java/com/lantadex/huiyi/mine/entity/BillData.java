package com.lantadex.huiyi.mine.entity;

/**
 * One bill of the bill list. billFee is in hundredths of a yuan; feeChannel is the pay channel
 * (e.g. 1 Alipay, 2 WeChat, 3 balance).
 */
public class BillData {

    private long id;
    private long corpId;
    private String corpName;
    private String patientName;
    private String subject;
    private long billFee;
    private int feeChannel;
    private long gmtCreate;

    public long getId() {
        return id;
    }

    public long getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSubject() {
        return subject;
    }

    public long getBillFee() {
        return billFee;
    }

    public int getFeeChannel() {
        return feeChannel;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }
}
