/*
 * The kicked-offline listener lives in one static field, so a later setKickedListener replaces the
 * earlier one and null silences it. Registration and setting the listener may come in either
 * order, because the callback reads the field only when a status arrives.
 */
package com.lantadex.huiyi.im.common;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Watches the chat connection and tells the listener when this account was logged in on another
 * device.
 */
public final class ConnectionStatusManager {

    private static KickedOfflineListener kickedListener;

    private ConnectionStatusManager() {
    }

    public static void registerConnectionListener() {
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                // Every other status is passed over.
                if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT && kickedListener != null) {
                    kickedListener.onKickedOffline();
                }
            }
        });
    }

    public static void setKickedListener(KickedOfflineListener listener) {
        kickedListener = listener;
    }

    public interface KickedOfflineListener {
        void onKickedOffline();
    }
}
