/*
 * Stand-in for Umeng Push's PushAgent (com.umeng.umsdk:push). The served SDK fails bytecode
 * verification under Robolectric and registers with Umeng's servers, which can't be had. This
 * plain stand-in registers the device locally: it hands out one device token per installation
 * and keeps the tags the app adds.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final SharedPreferences store;
    private final TagManager tagManager;

    private PushAgent(Context context) {
        store = context.getApplicationContext().getSharedPreferences("push_agent", Context.MODE_PRIVATE);
        tagManager = new TagManager(store);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Registers the device and hands its token to the callback. */
    public void register(IUmengRegisterCallback callback) {
        String token = getRegistrationId();
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("deviceToken", token).apply();
        }
        callback.onSuccess(token);
    }

    /** The device token, or "" before the device is registered. */
    public String getRegistrationId() {
        return store.getString("deviceToken", "");
    }

    public void onAppStart() {
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
