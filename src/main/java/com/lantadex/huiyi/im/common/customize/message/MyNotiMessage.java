package com.lantadex.huiyi.im.common.customize.message;

import android.os.Parcel;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A notice line in the chat; an extra part, when present, is highlighted and can be tapped.
 * Sent as JSON under the object name "APP:Noti".
 */
@MessageTag(value = "APP:Noti", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MyNotiMessage extends MessageContent {

    private static final String TAG = "MyNotiMessage";

    private String message;
    private String extraMessage;

    public MyNotiMessage(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, StandardCharsets.UTF_8));
            message = object.optString("message", null);
            extraMessage = object.optString("extraMessage", null);
        } catch (JSONException e) {
            Log.e(TAG, "bad message body", e);
        }
    }

    protected MyNotiMessage(Parcel in) {
        message = in.readString();
        extraMessage = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("message", message);
            object.put("extraMessage", extraMessage);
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
        dest.writeString(extraMessage);
    }

    public static final Creator<MyNotiMessage> CREATOR = new Creator<MyNotiMessage>() {
        @Override
        public MyNotiMessage createFromParcel(Parcel source) {
            return new MyNotiMessage(source);
        }

        @Override
        public MyNotiMessage[] newArray(int size) {
            return new MyNotiMessage[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    /**
     * The notice as one line: the message followed by its extra part.
     */
    @Override
    public String toString() {
        return extraMessage == null ? message : message + extraMessage;
    }
}
