package com.lantadex.huiyi.im.common;

import android.util.Log;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Logs the outcome of a sent chat message.
 */
public class SendMessageLogger implements IRongCallback.ISendMessageCallback {

    private static final String TAG = "SendMessage";

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
        Log.d(TAG, "sent " + message.getObjectName());
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        Log.e(TAG, "send failed: " + errorCode);
    }
}
