package com.lantadex.huiyi.im.common.customize.message;

import android.os.Parcel;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * The patient's inquiry card (name, gender, age, illness, visited or not) as JSON, with the consultation it belongs to.
 * Sent as JSON under the object name "APP:InquiryInfo".
 */
@MessageTag(value = "APP:InquiryInfo", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MyInquiryInfoMessage extends MessageContent {

    private static final String TAG = "MyInquiryInfoMessage";

    private String content;
    private String extra;

    public MyInquiryInfoMessage(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public MyInquiryInfoMessage(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = object.optString("content", null);
            extra = object.optString("extra", null);
        } catch (JSONException e) {
            Log.e(TAG, "bad message body", e);
        }
    }

    protected MyInquiryInfoMessage(Parcel in) {
        content = in.readString();
        extra = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("content", content);
            object.put("extra", extra);
        } catch (JSONException e) {
            Log.e(TAG, "can't encode", e);
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(extra);
    }

    public static final Creator<MyInquiryInfoMessage> CREATOR = new Creator<MyInquiryInfoMessage>() {
        @Override
        public MyInquiryInfoMessage createFromParcel(Parcel source) {
            return new MyInquiryInfoMessage(source);
        }

        @Override
        public MyInquiryInfoMessage[] newArray(int size) {
            return new MyInquiryInfoMessage[size];
        }
    };

    public String getContent() {
        return content;
    }
}
