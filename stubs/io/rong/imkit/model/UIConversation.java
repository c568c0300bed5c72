// Stand-in for RongCloud IMKit (io.rong.imkit), not served by Maven Central: a conversation as the
// conversation list shows it.
package io.rong.imkit.model;

public class UIConversation {
    private final String conversationTargetId;

    public UIConversation(String conversationTargetId) {
        this.conversationTargetId = conversationTargetId;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }
}
