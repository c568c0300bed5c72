/*
 * Plain mutable bean for one organisation's display details: id, parent id, name, logo, phone,
 * address, abbreviation, online flag and appointment-time text. It has no logic; each field is set
 * and read through its own setter and getter.
 */
package com.lantadex.huiyi.home.entity;

public class LeafHospitalData {

    /**
     * Both corpId and parentCorpId default to 0 until they are set.
     */
    private int corpId;
    private String corpName;
    private String corpLogo;
    private String corpPhone;
    /**
     * Free-form text that is returned exactly as stored.
     */
    private String appointmentTimeCopy;
    private String address;
    private String abbreviationName;
    /**
     * Kept as a String, unlike the int online field and the isOnline check in NewHomeItem.
     */
    private String online;
    private int parentCorpId;

    public String getCorpLogo() {
        return corpLogo;
    }

    public void setCorpLogo(String corpLogo) {
        this.corpLogo = corpLogo;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getAppointmentTimeCopy() {
        return appointmentTimeCopy;
    }

    public void setAppointmentTimeCopy(String appointmentTimeCopy) {
        this.appointmentTimeCopy = appointmentTimeCopy;
    }

    public int getParentCorpId() {
        return parentCorpId;
    }

    public void setParentCorpId(int parentCorpId) {
        this.parentCorpId = parentCorpId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAbbreviationName() {
        return abbreviationName;
    }

    public void setAbbreviationName(String abbreviationName) {
        this.abbreviationName = abbreviationName;
    }

    public String getCorpPhone() {
        return corpPhone;
    }

    public void setCorpPhone(String corpPhone) {
        this.corpPhone = corpPhone;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }
}
