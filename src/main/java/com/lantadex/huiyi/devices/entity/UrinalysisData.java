package com.lantadex.huiyi.devices.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of the urine test: its name, the value read from the strip, the reference value and its
 * state (1 normal, 2 abnormal, as StatusClassifier judges it). Handed to the result screen in the
 * launch intent.
 */
public class UrinalysisData implements Parcelable {
    private String name;
    private String value;
    private String reference;
    private int state;

    public UrinalysisData(String name, String value, String reference, int state) {
        this.name = name;
        this.value = value;
        this.reference = reference;
        this.state = state;
    }

    protected UrinalysisData(Parcel in) {
        name = in.readString();
        value = in.readString();
        reference = in.readString();
        state = in.readInt();
    }

    public static final Creator<UrinalysisData> CREATOR = new Creator<UrinalysisData>() {
        @Override
        public UrinalysisData createFromParcel(Parcel in) {
            return new UrinalysisData(in);
        }

        @Override
        public UrinalysisData[] newArray(int size) {
            return new UrinalysisData[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getReference() {
        return reference;
    }

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(reference);
        dest.writeInt(state);
    }
}
