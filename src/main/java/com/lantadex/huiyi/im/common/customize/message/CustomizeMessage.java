package com.lantadex.huiyi.im.common.customize.message;

import android.os.Parcel;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * The doctor's diagnosis and advice: a type name and its JSON content (title and sheet rows).
 * Sent as JSON under the object name "APP:CustomizeMsg".
 */
@MessageTag(value = "APP:CustomizeMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeMessage extends MessageContent {

    private static final String TAG = "CustomizeMessage";

    private String name;
    private String content;

    private CustomizeMessage(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public static CustomizeMessage obtain(String name, String content) {
        return new CustomizeMessage(name, content);
    }

    public CustomizeMessage(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, StandardCharsets.UTF_8));
            name = object.optString("name", null);
            content = object.optString("content", null);
        } catch (JSONException e) {
            Log.e(TAG, "bad message body", e);
        }
    }

    protected CustomizeMessage(Parcel in) {
        name = in.readString();
        content = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("content", content);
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
        dest.writeString(name);
        dest.writeString(content);
    }

    public static final Creator<CustomizeMessage> CREATOR = new Creator<CustomizeMessage>() {
        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    public String getContent() {
        return content;
    }
}
