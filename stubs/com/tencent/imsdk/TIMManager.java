// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the served SDK (imsdk 5.1.62) runs on its native
// library, which does not load under Robolectric, so this in-memory IM service replaces it.
// A login with a non-empty user signature succeeds; messages sent are kept per conversation, and
// the other side's messages come in through receiveMessage (the stand-in's own member, which a run
// or test calls as the IM server would deliver them) to the message listeners.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_USER_SIG = 70001;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private boolean inited;
    private String loginUser;
    private TIMUserConfig userConfig = new TIMUserConfig();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return inited;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        inited = true;
        return true;
    }

    public void unInit() {
        inited = false;
        loginUser = null;
        messageListeners.clear();
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (!inited || identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(ERR_USER_SIG, "not initialised, or no user or signature");
            return;
        }
        loginUser = identifier;
        callback.onSuccess();
    }

    public void logout(TIMCallBack callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = conversations.get(type + "/" + peer);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(type + "/" + peer, conversation);
        }
        return conversation;
    }

    /**
     * The stand-in's own: a message of the other side (its sender set) arrives for the logged-in
     * user, on the main thread, as the IM server would deliver it.
     */
    public void receiveMessage(final TIMMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loginUser == null) {
                return;
            }
            getConversation(TIMConversationType.C2C, message.getSender()).received(message);
            List<TIMMessage> batch = Collections.singletonList(message);
            for (TIMMessageListener listener : messageListeners) {
                if (listener.onNewMessages(batch)) {
                    break;
                }
            }
        });
    }

    /** The stand-in's own: the account logs in on another device, as the IM server reports it. */
    public void forceOffline() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loginUser = null;
            TIMUserStatusListener listener = userConfig.getUserStatusListener();
            if (listener != null) {
                listener.onForceOffline();
            }
        });
    }
}
