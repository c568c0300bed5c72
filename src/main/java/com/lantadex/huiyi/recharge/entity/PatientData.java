/*
 * Describes one patient that can be passed between Android components as a Parcelable and mapped
 * from JSON through a Gson name annotation. getIdNo falls back to the guardian's number when the
 * patient has none, and isChild reports that same case. writeToParcel and the Parcel constructor
 * must stay in the same field order, and three fields never enter the parcel.
 */
package com.lantadex.huiyi.recharge.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PatientData implements Parcelable{

    private int userId;
    private long birthday;
    private long id;
    private boolean def;
    private boolean account;		//true是系统用户
    private boolean hisAuth;		//his认证
    private boolean auth;		    //电子社保认证
    private int sex;
    private int balance;
    private int idType;
    private String phoneNum;
    private String idNo;
    private String guarderIdNo;		// 监护人身份证
    private String patientName;

    /**
     * canBindMedicarePay, cardCount and defaultX are not written to the Parcel, so a copy rebuilt
     * from one has them false, 0 and false.
     */
    private boolean canBindMedicarePay;
    private int cardCount;
    /**
     * default is a Java keyword and cannot be a field name, so the JSON key default is mapped onto
     * defaultX, which is separate from def.
     */
    @SerializedName("default")
    private boolean defaultX;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isDef() {
        return def;
    }

    public void setDef(boolean def) {
        this.def = def;
    }

    public boolean isAccount() {
        return account;
    }

    public void setAccount(boolean account) {
        this.account = account;
    }

    public boolean isHisAuth() {
        return hisAuth;
    }

    public void setHisAuth(boolean hisAuth) {
        this.hisAuth = hisAuth;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Returns idNo unless it is null or zero-length, in which case guarderIdNo is returned, which
     * may itself be null; for example idNo null with a guardian number set gives the guardian
     * number.
     */
    public String getIdNo() {
        return TextUtils.isEmpty(idNo) ? guarderIdNo : idNo;
    }

    /**
     * True exactly when getIdNo is using the guardian fallback, since both test idNo with
     * TextUtils.isEmpty.
     */
    public boolean isChild() {
        return TextUtils.isEmpty(idNo);
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getGuarderIdNo() {
        return guarderIdNo;
    }

    public void setGuarderIdNo(String guarderIdNo) {
        this.guarderIdNo = guarderIdNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    @Override
    public String toString() {
        // Prints stored values, so idNo appears raw rather than through the getIdNo fallback;
        // guarderIdNo, canBindMedicarePay, cardCount and defaultX are not printed.
        return "PatientData{" +
                "userId=" + userId +
                ", birthday=" + birthday +
                ", id=" + id +
                ", def=" + def +
                ", account=" + account +
                ", hisAuth=" + hisAuth +
                ", auth=" + auth +
                ", sex=" + sex +
                ", balance=" + balance +
                ", idType=" + idType +
                ", phoneNum='" + phoneNum + '\'' +
                ", idNo='" + idNo + '\'' +
                ", patientName='" + patientName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor; adding, removing or
        // moving a line on one side only shifts every later read.
        dest.writeInt(this.userId);
        dest.writeLong(this.birthday);
        dest.writeLong(this.id);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.def ? (byte) 1 : (byte) 0);
        dest.writeByte(this.account ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hisAuth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.auth ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sex);
        dest.writeInt(this.balance);
        dest.writeInt(this.idType);
        dest.writeString(this.phoneNum);
        dest.writeString(this.idNo);
        dest.writeString(this.guarderIdNo);
        dest.writeString(this.patientName);
    }

    /**
     * Leaves numbers at 0, booleans false and strings null until setters fill them.
     */
    public PatientData() {
    }

    /**
     * Reads fields back in the order writeToParcel wrote them; anything not read keeps its
     * default.
     */
    protected PatientData(Parcel in) {
        this.userId = in.readInt();
        this.birthday = in.readLong();
        this.id = in.readLong();
        this.def = in.readByte() != 0;
        this.account = in.readByte() != 0;
        this.hisAuth = in.readByte() != 0;
        this.auth = in.readByte() != 0;
        this.sex = in.readInt();
        this.balance = in.readInt();
        this.idType = in.readInt();
        this.phoneNum = in.readString();
        this.idNo = in.readString();
        this.guarderIdNo = in.readString();
        this.patientName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild PatientData from a Parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<PatientData> CREATOR = new Parcelable.Creator<PatientData>() {
        @Override
        public PatientData createFromParcel(Parcel source) {
            return new PatientData(source);
        }

        @Override
        public PatientData[] newArray(int size) {
            return new PatientData[size];
        }
    };

    public boolean isCanBindMedicarePay() {
        return canBindMedicarePay;
    }

    public void setCanBindMedicarePay(boolean canBindMedicarePay) {
        this.canBindMedicarePay = canBindMedicarePay;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }
}
