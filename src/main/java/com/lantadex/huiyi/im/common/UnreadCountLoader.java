package com.lantadex.huiyi.im.common;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Reads unread message counts from the chat SDK.
 */
public final class UnreadCountLoader {

    private UnreadCountLoader() {
    }

    /**
     * Unread messages in the private conversation with targetId.
     */
    public static void loadUnreadCount(String targetId, UnreadCountCallback callback) {
        RongIM.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, targetId, new CountResult(callback));
    }

    /**
     * Unread messages in all conversations.
     */
    public static void loadTotalUnreadCount(UnreadCountCallback callback) {
        RongIM.getInstance().getTotalUnreadCount(new CountResult(callback));
    }

    private static final class CountResult extends RongIMClient.ResultCallback<Integer> {
        private final UnreadCountCallback callback;

        CountResult(UnreadCountCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer count) {
            callback.onUnreadCount(count == null ? 0 : count);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            callback.onUnreadCount(0);
        }
    }

    public interface UnreadCountCallback {
        void onUnreadCount(int count);
    }
}
