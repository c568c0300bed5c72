/*
 * Carries one user's binding to a band: identity number, name, height, weight, Bluetooth MAC,
 * bongName and the time of the latest day report. It implements Parcelable so it can be written to
 * and rebuilt from a Parcel. writeToParcel writes the fields in a fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 */
package com.lantadex.huiyi.devices.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BindData implements Parcelable {
    String idNo;  //身份证号
    String name; //姓名
    int height;  //身高
    float weight; //体重
    String macAddr; //蓝牙地址
    String bongName;

    long lastDayDataUpdateTime; //最后一份天报告时间

    public BindData(String idNo, String name, int height, float weight, String macAddr, String bongName, long lastDayDataUpdateTime) {
        this.idNo = idNo;
        this.name = name;
        this.height = height;
        this.weight = weight;
        this.macAddr = macAddr;
        this.bongName = bongName;
        this.lastDayDataUpdateTime = lastDayDataUpdateTime;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getBongName() {
        return bongName;
    }

    public void setBongName(String bongName) {
        this.bongName = bongName;
    }

    public long getLastDayDataUpdateTime() {
        return lastDayDataUpdateTime;
    }

    public void setLastDayDataUpdateTime(long lastDayDataUpdateTime) {
        this.lastDayDataUpdateTime = lastDayDataUpdateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence string, string, int, float, string, string, long must match the reads in
        // BindData(Parcel) exactly. A new field must be added at the same place in both, or every
        // later value is read from the wrong position.
        dest.writeString(this.idNo);
        dest.writeString(this.name);
        dest.writeInt(this.height);
        dest.writeFloat(this.weight);
        dest.writeString(this.macAddr);
        dest.writeString(this.bongName);
        dest.writeLong(this.lastDayDataUpdateTime);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild BindData objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<BindData> CREATOR = new Parcelable.Creator<BindData>() {
        @Override
        public BindData createFromParcel(Parcel source) {
            return new BindData(source);
        }

        @Override
        public BindData[] newArray(int size) {
            return new BindData[size];
        }
    };

    protected BindData(Parcel in) {
        this.idNo = in.readString();
        this.name = in.readString();
        this.height = in.readInt();
        this.weight = in.readFloat();
        this.macAddr = in.readString();
        this.bongName = in.readString();
        this.lastDayDataUpdateTime = in.readLong();
    }
}
