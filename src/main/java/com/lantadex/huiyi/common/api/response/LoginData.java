/*
 * Holds the fields returned for a login: several identifier and token strings, display details and
 * an int userId. The accessors store and return values unchanged, so an unset string reads as null
 * and an unset userId reads as 0. toString renders every field, quoting the strings.
 */
package com.lantadex.huiyi.common.api.response;

public class LoginData {

    private String idstr;
    private String sessionId;
    private String logoImg;
    private String userNick;
    private String phoneNum;
    private String patientToken;
    private String rcUserId;
    /**
     * The only numeric field; an absent value reads as 0, which a caller cannot tell apart from a
     * real 0.
     */
    private int userId;

    public String getIdstr() {
        return idstr;
    }

    public void setIdstr(String idstr) {
        this.idstr = idstr;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getRcUserId() {
        return rcUserId;
    }

    public void setRcUserId(String rcUserId) {
        this.rcUserId = rcUserId;
    }

    public String getPatientToken() {
        return patientToken;
    }

    public void setPatientToken(String patientToken) {
        this.patientToken = patientToken;
    }

    @Override
    public String toString() {
        return "LoginData{" +
                "idstr='" + idstr + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", userId=" + userId +
                ", logoImg='" + logoImg + '\'' +
                ", userNick='" + userNick + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", patientToken='" + patientToken + '\'' +
                ", rcUserId='" + rcUserId + '\'' +
                '}';
    }
}
