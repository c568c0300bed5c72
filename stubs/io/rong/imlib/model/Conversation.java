// Stand-in for RongCloud IMLib (io.rong.imlib), not served by Maven Central: a conversation as the
// conversation list gives it.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private String targetId;
    private String portraitUrl;
    private long receivedTime;
    private MessageContent latestMessage;
    private int unreadMessageCount;

    public String getTargetId() {
        return targetId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
