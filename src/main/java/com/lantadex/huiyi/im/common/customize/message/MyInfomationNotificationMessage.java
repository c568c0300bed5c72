package com.lantadex.huiyi.im.common.customize.message;

import android.os.Parcel;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A grey notice line in the chat (e.g. the consultation has ended).
 * Sent as JSON under the object name "APP:InfoNtf".
 */
@MessageTag(value = "APP:InfoNtf", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MyInfomationNotificationMessage extends MessageContent {

    private static final String TAG = "MyInfomationNotificationMessage";

    private String message;

    private MyInfomationNotificationMessage(String message) {
        this.message = message;
    }

    public static MyInfomationNotificationMessage obtain(String message) {
        return new MyInfomationNotificationMessage(message);
    }

    public MyInfomationNotificationMessage(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, StandardCharsets.UTF_8));
            message = object.optString("message", null);
        } catch (JSONException e) {
            Log.e(TAG, "bad message body", e);
        }
    }

    protected MyInfomationNotificationMessage(Parcel in) {
        message = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("message", message);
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
        dest.writeString(message);
    }

    public static final Creator<MyInfomationNotificationMessage> CREATOR = new Creator<MyInfomationNotificationMessage>() {
        @Override
        public MyInfomationNotificationMessage createFromParcel(Parcel source) {
            return new MyInfomationNotificationMessage(source);
        }

        @Override
        public MyInfomationNotificationMessage[] newArray(int size) {
            return new MyInfomationNotificationMessage[size];
        }
    };

    public String getMessage() {
        return message;
    }
}
