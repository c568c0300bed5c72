/*
 * Holds one bill record as plain fields: ids for the user, patient and corp, trade and product
 * descriptors, numeric amounts and timestamps, display strings, and a list of fee items held in
 * the nested PlatfomFeeItemListBean. It has no logic, and each accessor reads or writes one field.
 * The numeric ids, amounts and status have getters only. The text fields, the two gmt timestamps
 * and the fee item list also have setters. Numeric values and their string forms are separate
 * fields, and no method keeps them in step.
 */
package com.lantadex.huiyi.mine.entity;

import java.util.List;

public class BillDetail {

    private long id;
    private long userId;
    private String outId;
    private String outTradeNo;
    private String productType;
    private String tradeType;
    private String subject;
    private String receiptNo;
    private String patientName;
    private String idNo;
    private long idType;
    private long patientId;
    private int orderSource;
    private long corpId;
    private String corpName;
    private long corpUnionId;
    private String corpUnionName;
    private String hisAttr;
    private String deviceInfo;
    private long optType;
    /**
     * fee and billFee are separate long amounts, and nothing here derives one from the other.
     * Neither has a setter, so a new instance holds 0 for both.
     */
    private long fee;
    private long billFee;
    private int feeChannel;
    private int status;
    private long balance;
    private long businessCategory;
    /**
     * gmtModify and gmtCreate are longs with setters. createTime below is a separate String, so
     * changing gmtCreate does not change createTime.
     */
    private long gmtModify;
    private long gmtCreate;
    private String createTime;
    private String statusDesc;
    /**
     * feeString and balanceString are stored text, not computed from fee or balance. getFeeString
     * returns null until setFeeString is called, whatever fee holds.
     */
    private String feeString;
    private String balanceString;
    /**
     * Stays null, not empty, until setPlatfomFeeItemList is called. The getter returns the same
     * list reference, so changes a caller makes to that list show up here.
     */
    private List<PlatfomFeeItemListBean> platfomFeeItemList;

    public long getCorpId() {
        return corpId;
    }

    public long getCorpUnionId() {
        return corpUnionId;
    }

    public long getUserId() {
        return userId;
    }

    public long getPatientId() {
        return patientId;
    }

    public long getFee() {
        return fee;
    }

    public long getBillFee() {
        return billFee;
    }

    public int getStatus() {
        return status;
    }

    public int getFeeChannel() {
        return feeChannel;
    }

    public long getOptType() {
        return optType;
    }

    public long getIdType() {
        return idType;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public long getBalance() {
        return balance;
    }

    public long getBusinessCategory() {
        return businessCategory;
    }

    public long getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(long gmtModify) {
        this.gmtModify = gmtModify;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getId() {
        return id;
    }


    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }


    public String getHisAttr() {
        return hisAttr;
    }

    public void setHisAttr(String hisAttr) {
        this.hisAttr = hisAttr;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }


    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpUnionName() {
        return corpUnionName;
    }

    public void setCorpUnionName(String corpUnionName) {
        this.corpUnionName = corpUnionName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getFeeString() {
        return feeString;
    }

    public void setFeeString(String feeString) {
        this.feeString = feeString;
    }

    public String getBalanceString() {
        return balanceString;
    }

    public void setBalanceString(String balanceString) {
        this.balanceString = balanceString;
    }

    public List<PlatfomFeeItemListBean> getPlatfomFeeItemList() {
        return platfomFeeItemList;
    }

    public void setPlatfomFeeItemList(List<PlatfomFeeItemListBean> platfomFeeItemList) {
        this.platfomFeeItemList = platfomFeeItemList;
    }

    /**
     * One fee item: an amount, a name and a flag. It is a static nested class, so instances exist
     * without an enclosing BillDetail.
     */
    public static class PlatfomFeeItemListBean {

        /**
         * This is an int, unlike the long fee fields of the outer class, so an item amount cannot
         * exceed Integer.MAX_VALUE.
         */
        private int itemFee;
        private boolean isSelfFee;
        private String itemName;

        public int getItemFee() {
            return itemFee;
        }

        public void setItemFee(int itemFee) {
            this.itemFee = itemFee;
        }

        /**
         * The getter doubles the Is prefix because the field is named isSelfFee. The accessor pair
         * is therefore isIsSelfFee and setIsSelfFee, not isSelfFee.
         */
        public boolean isIsSelfFee() {
            return isSelfFee;
        }

        public void setIsSelfFee(boolean isSelfFee) {
            this.isSelfFee = isSelfFee;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
