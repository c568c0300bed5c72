package com.lantadex.huiyi.im.common;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Reads the private conversations from the chat SDK.
 */
public final class ConversationListLoader {

    private ConversationListLoader() {
    }

    public static void loadConversationList(final ConversationListCallback callback) {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                callback.onConversationList(conversations == null ? new ArrayList<Conversation>() : conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onConversationList(new ArrayList<Conversation>());
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    public interface ConversationListCallback {
        void onConversationList(List<Conversation> conversations);
    }
}
