// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the served SDK (imsdk 5.1.62) runs on its native
// library, which does not load under Robolectric, so this in-memory IM service replaces it.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A chat with one peer; its messages stay in memory while the app runs. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sent by the logged-in user and kept; not logged in, it fails. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        if (send(msg, callback)) {
            synchronized (messages) {
                messages.add(msg);
            }
        }
    }

    /** Reaches the peer only if it is online, and is not kept. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        send(msg, callback);
    }

    private boolean send(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null || user.isEmpty()) {
            if (callback != null) {
                callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            }
            return false;
        }
        msg.markSent(user);
        if (callback != null) {
            callback.onSuccess(msg);
        }
        return true;
    }

    void received(TIMMessage msg) {
        synchronized (messages) {
            messages.add(msg);
        }
    }

    /** The stand-in's own getter: the messages of this chat, oldest first. */
    public List<TIMMessage> getMessages() {
        synchronized (messages) {
            return Collections.unmodifiableList(new ArrayList<>(messages));
        }
    }
}
