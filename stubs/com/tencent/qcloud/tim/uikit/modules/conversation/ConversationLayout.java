// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by Maven Central: the
// conversations screen (title bar and list). The IM service can't be reached here, so the list
// has no conversations.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lantadex.huiyi.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationLayout extends LinearLayout {

    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(context);
        titleBar.setId(R.id.conversation_title);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Loads the conversations: none can be had. */
    public void initDefault() {
        conversationList.getConversations().clear();
        conversationList.getAdapter().notifyDataSetChanged();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /** Pins the conversation to the top of the list, or unpins it. */
    public void setConversationTop(int position, ConversationInfo conversation) {
        List<ConversationInfo> conversations = conversationList.getConversations();
        conversation.setTop(!conversation.isTop());
        conversations.remove(conversation);
        conversations.add(conversation.isTop() ? 0 : conversations.size(), conversation);
        conversationList.getAdapter().notifyDataSetChanged();
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        conversationList.getConversations().remove(conversation);
        conversationList.getAdapter().notifyDataSetChanged();
    }
}
