// Stand-in for RongCloud CallLib (io.rong.calllib), not served by Maven Central: an incoming or
// outgoing call, passed to the call screen as an Intent extra.
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

public class RongCallSession implements Parcelable {

    private final RongCallCommon.CallMediaType mediaType;

    public RongCallSession(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaType.ordinal());
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel source) {
            return new RongCallSession(RongCallCommon.CallMediaType.values()[source.readInt()]);
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };
}
