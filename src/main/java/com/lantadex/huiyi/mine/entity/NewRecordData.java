/*
 * Carries one page of records and the two cancel-reason lists, with most fields having only
 * getters, so they are filled by whatever writes the private fields directly rather than through
 * setters. A RegPagesBean holds the page, and each RecordsBean mixes read-only server values with
 * four display fields that have setters and stay unset until the client fills them.
 * CancelReasonListBean travels through a Parcel, and its constructor must read the fields in the
 * same order writeToParcel writes them.
 */
package com.lantadex.huiyi.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's appointment and registration records, with the reasons the user may pick
 * when cancelling an appointment or a registration.
 */
public class NewRecordData {

    private RegPagesBean regPages;
    /**
     * Declared as ArrayList rather than List, which matches what Bundle.putParcelableArrayList
     * accepts, so the list can go into arguments without conversion.
     */
    private ArrayList<CancelReasonListBean> appointRegCancelReasonList;
    /**
     * Same element type as the appointment list, but offered when a registration rather than an
     * appointment is cancelled.
     */
    private ArrayList<CancelReasonListBean> regCancelReasonList;

    public RegPagesBean getRegPages() {
        return regPages;
    }

    public ArrayList<CancelReasonListBean> getAppointRegCancelReasonList() {
        return appointRegCancelReasonList;
    }

    public ArrayList<CancelReasonListBean> getRegCancelReasonList() {
        return regCancelReasonList;
    }

    /**
     * The page of records.
     */
    public static class RegPagesBean {
        private int currentPage;
        private List<RecordsBean> records;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<RecordsBean> getRecords() {
            // Returns the stored list itself, so changes made by the caller show up in this page.
            return records;
        }

        /**
         * One record. regMode 1 is an appointment, otherwise a registration; the can* flags say
         * which actions the server allows. doctorType, date, recordTypeColor and
         * recordButtonDatas are display values worked out on the client.
         */
        public static class RecordsBean {
            private long id;
            /**
             * Holds the same record identity as id, but as text.
             */
            private String idStr;
            private int corpId;
            private String corpName;
            private String deptCode;
            private String deptName;
            private String doctCode;
            private String doctName;
            private String patientName;
            private int type;
            private int regMode;
            private int regType;
            private int status;
            private String statusDes;
            private String statusInfoDes;
            private int benefitRegAmount;
            private long medBegTime;
            private long medEndTime;
            private long medDateEnd;
            private int medAmPm;
            /**
             * These flags are plain booleans, so a flag absent from the data stays false and the
             * matching action counts as not allowed.
             */
            private boolean canAppendEvaluate;
            private boolean canEvaluate;
            private boolean canRegAgain;
            private boolean canAppointRegSecondTime;
            private boolean canAppointRegAgain;
            private boolean canCancel;
            private boolean canPay;
            private boolean canQueue;
            /**
             * This field and the three after it start as null or 0 and hold display values only
             * after the client calls their setters.
             */
            private String doctorType;
            private String date;
            private int recordTypeColor;
            /**
             * Stays null until setRecordButtonDatas is called, so a reader must handle a missing
             * list.
             */
            private List<RecordButtonData> recordButtonDatas;

            public long getId() {
                return id;
            }

            public String getIdStr() {
                return idStr;
            }

            public int getCorpId() {
                return corpId;
            }

            public String getCorpName() {
                return corpName;
            }

            public String getDeptCode() {
                return deptCode;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getDoctCode() {
                return doctCode;
            }

            public String getDoctName() {
                return doctName;
            }

            public String getPatientName() {
                return patientName;
            }

            public int getType() {
                return type;
            }

            public int getRegMode() {
                return regMode;
            }

            public int getRegType() {
                return regType;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusDes() {
                return statusDes;
            }

            /**
             * statusDes is the only server value here with a setter, so its status text can be
             * replaced on the client without fetching the record again.
             */
            public void setStatusDes(String statusDes) {
                this.statusDes = statusDes;
            }

            public String getStatusInfoDes() {
                return statusInfoDes;
            }

            public int getBenefitRegAmount() {
                return benefitRegAmount;
            }

            public long getMedBegTime() {
                return medBegTime;
            }

            public long getMedEndTime() {
                return medEndTime;
            }

            public long getMedDateEnd() {
                return medDateEnd;
            }

            public int getMedAmPm() {
                return medAmPm;
            }

            public boolean isCanAppendEvaluate() {
                return canAppendEvaluate;
            }

            public boolean isCanEvaluate() {
                return canEvaluate;
            }

            public boolean isCanRegAgain() {
                return canRegAgain;
            }

            public boolean isCanAppointRegSecondTime() {
                return canAppointRegSecondTime;
            }

            public boolean isCanAppointRegAgain() {
                return canAppointRegAgain;
            }

            public boolean isCanCancel() {
                return canCancel;
            }

            public boolean isCanPay() {
                return canPay;
            }

            public boolean isCanQueue() {
                return canQueue;
            }

            public String getDoctorType() {
                return doctorType;
            }

            public void setDoctorType(String doctorType) {
                this.doctorType = doctorType;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getRecordTypeColor() {
                return recordTypeColor;
            }

            public void setRecordTypeColor(int recordTypeColor) {
                this.recordTypeColor = recordTypeColor;
            }

            public List<RecordButtonData> getRecordButtonDatas() {
                // Returns the stored reference, not a copy, so edits by the caller change this
                // record's buttons.
                return recordButtonDatas;
            }

            public void setRecordButtonDatas(List<RecordButtonData> recordButtonDatas) {
                this.recordButtonDatas = recordButtonDatas;
            }
        }
    }

    /**
     * A cancel reason: its label and the code sent with the cancel request. Parcelable, so the
     * list can be handed to the cancel dialog in its arguments.
     */
    public static class CancelReasonListBean implements Parcelable {
        private String type;
        private String name;

        /**
         * This constructor is the only one, and it is protected, so instances come either from
         * field-writing deserialisation or from CREATOR. It reads type first and then name, and
         * swapping the order here or in writeToParcel would exchange the two values on the
         * receiving side.
         */
        protected CancelReasonListBean(Parcel in) {
            type = in.readString();
            name = in.readString();
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes type first and then name, the order the Parcel constructor reads them back.
            dest.writeString(type);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the object holds only two strings and no file descriptors.
            return 0;
        }

        /**
         * Android looks up a public static final field named CREATOR to rebuild these objects from
         * a Parcel, so the name and modifiers must stay as they are.
         */
        public static final Creator<CancelReasonListBean> CREATOR = new Creator<CancelReasonListBean>() {
            @Override
            public CancelReasonListBean createFromParcel(Parcel in) {
                return new CancelReasonListBean(in);
            }

            @Override
            public CancelReasonListBean[] newArray(int size) {
                // Returns an array of the given size whose slots are all null, for the Parcel code
                // to fill.
                return new CancelReasonListBean[size];
            }
        };
    }
}
