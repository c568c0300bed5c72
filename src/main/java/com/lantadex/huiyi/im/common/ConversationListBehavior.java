/*
 * registerListener installs one shared instance as the SDK's conversation-list listener, and
 * screens then attach and detach their click handler through the setter and the clear method. Each
 * callback's boolean tells the SDK whether the event was handled here; only a plain click with a
 * handler present returns true.
 */
package com.lantadex.huiyi.im.common;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * Listens to clicks in the chat SDK's conversation list and hands a tapped conversation to the
 * screen that set a listener; without one the SDK opens the conversation itself.
 */
public class ConversationListBehavior implements RongIM.ConversationListBehaviorListener {

    private static final ConversationListBehavior instance = new ConversationListBehavior();

    /**
     * A single field, so the screen that set it last receives the clicks; clearing it hands plain
     * clicks back to the SDK's own handling.
     */
    private OnConversationClickListener conversationClickListener;

    private ConversationListBehavior() {
    }

    public static ConversationListBehavior getInstance() {
        return instance;
    }

    public void registerListener() {
        RongIM.setConversationListBehaviorListener(this);
    }

    public void setConversationClickListener(OnConversationClickListener listener) {
        this.conversationClickListener = listener;
    }

    public void clearConversationClickListener() {
        this.conversationClickListener = null;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        // Portrait taps, portrait long clicks and row long clicks all return false, which leaves
        // them to the SDK.
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        if (conversationClickListener == null) {
            return false;
        }
        conversationClickListener.onConversationClick(uiConversation);
        // True marks the click as consumed once the handler has run.
        return true;
    }

    public interface OnConversationClickListener {
        void onConversationClick(UIConversation uiConversation);
    }
}
