/*
 * Mutable record of title, weekNum, descrip, inspectionProject, notice, beginTime and endTime that
 * implements Parcelable, so it can be written into a Parcel and rebuilt through CREATOR. Writing
 * and reading use one shared order, which must stay identical in both places.
 */
package com.lantadex.huiyi.muying.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionAppointData implements Parcelable {

    private String title;
    private int weekNum;
    private String descrip;
    private String inspectionProject;
    private String notice;
    /**
     * The times are kept as strings and are not parsed, so whatever format arrives is stored and
     * parcelled unchanged.
     */
    private String beginTime;
    private String endTime;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getInspectionProject() {
        return inspectionProject;
    }

    public void setInspectionProject(String inspectionProject) {
        this.inspectionProject = inspectionProject;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Public default constructor, needed because the Parcel constructor removes the implicit one.
     */
    public InspectionAppointData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is title, weekNum, descrip, inspectionProject, notice, beginTime, endTime. The
        // Parcel constructor must read in exactly this sequence, or values land in the wrong
        // fields.
        dest.writeString(this.title);
        dest.writeInt(this.weekNum);
        dest.writeString(this.descrip);
        dest.writeString(this.inspectionProject);
        dest.writeString(this.notice);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
    }

    protected InspectionAppointData(Parcel in) {
        this.title = in.readString();
        // weekNum is the only int, so it must be read second, between the first two strings.
        this.weekNum = in.readInt();
        this.descrip = in.readString();
        this.inspectionProject = in.readString();
        this.notice = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels.
     */
    public static final Creator<InspectionAppointData> CREATOR = new Creator<InspectionAppointData>() {
        @Override
        public InspectionAppointData createFromParcel(Parcel source) {
            return new InspectionAppointData(source);
        }

        @Override
        public InspectionAppointData[] newArray(int size) {
            return new InspectionAppointData[size];
        }
    };
}
