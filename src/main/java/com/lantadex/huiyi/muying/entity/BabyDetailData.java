/*
 * Mutable record of thirteen fields, each with a getter and setter, that implements Parcelable so
 * an instance can be flattened into an Android Parcel and rebuilt. writeToParcel and the Parcel
 * constructor move the fields in one shared order, and the framework rebuilds instances through
 * CREATOR. The public no-argument constructor leaves the numbers at zero and both strings null.
 */
package com.lantadex.huiyi.muying.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BabyDetailData implements Parcelable{
    /**
     * birthday : 0
     * high : 0
     * id : 0
     * image :
     * isDefault : 0
     * lastMenstruation : 0
     * menstruationCycle : 0
     * name :
     * preProductionTime : 0
     * sex : 0
     * state : 0
     * type : 0
     * weight : 0
     */

    private long birthday;
    private int high;
    private int id;
    private String image;
    private int isDefault;
    private long lastMenstruation;
    private int menstruationCycle;
    private String name;
    private long preProductionTime;
    private int sex;
    private int state;
    private int type;
    private int weight;

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public long getLastMenstruation() {
        return lastMenstruation;
    }

    public void setLastMenstruation(long lastMenstruation) {
        this.lastMenstruation = lastMenstruation;
    }

    public int getMenstruationCycle() {
        return menstruationCycle;
    }

    public void setMenstruationCycle(int menstruationCycle) {
        this.menstruationCycle = menstruationCycle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPreProductionTime() {
        return preProductionTime;
    }

    public void setPreProductionTime(long preProductionTime) {
        this.preProductionTime = preProductionTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, only values in sequence, so this order must match the
        // reads in the Parcel constructor exactly. A field added in only one of the two places
        // shifts every later read onto the wrong bytes.
        dest.writeLong(this.birthday);
        dest.writeInt(this.high);
        dest.writeInt(this.id);
        // writeString accepts null, so an unset image or name comes back as null rather than as an
        // empty string.
        dest.writeString(this.image);
        dest.writeInt(this.isDefault);
        dest.writeLong(this.lastMenstruation);
        dest.writeInt(this.menstruationCycle);
        dest.writeString(this.name);
        dest.writeLong(this.preProductionTime);
        dest.writeInt(this.sex);
        dest.writeInt(this.state);
        dest.writeInt(this.type);
        dest.writeInt(this.weight);
    }

    /**
     * This constructor is needed next to the Parcel constructor, because declaring that one
     * removes the implicit default constructor.
     */
    public BabyDetailData() {
    }

    /**
     * Each read uses the same width as the matching write. Reading an int where a long was written
     * would misalign all the fields that follow.
     */
    protected BabyDetailData(Parcel in) {
        this.birthday = in.readLong();
        this.high = in.readInt();
        this.id = in.readInt();
        this.image = in.readString();
        this.isDefault = in.readInt();
        this.lastMenstruation = in.readLong();
        this.menstruationCycle = in.readInt();
        this.name = in.readString();
        this.preProductionTime = in.readLong();
        this.sex = in.readInt();
        this.state = in.readInt();
        this.type = in.readInt();
        this.weight = in.readInt();
    }

    /**
     * Android looks up this public static final field named CREATOR by reflection when it
     * unparcels, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<BabyDetailData> CREATOR = new Parcelable.Creator<BabyDetailData>() {
        @Override
        public BabyDetailData createFromParcel(Parcel source) {
            return new BabyDetailData(source);
        }

        @Override
        public BabyDetailData[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new BabyDetailData[size];
        }
    };
}
