/*
 * Row model for one conversation in the inquiry list: who it is with, avatar, title, last message
 * text, time received and unread count. The fields are public and also have setters. Comparable is
 * implemented through compareByTime, so a list of these sorts by receivedTime.
 */
package com.lantadex.huiyi.message.mvp;

import android.support.annotation.NonNull;

public class ConversationItem implements Comparable {
    public String targetId;
    public String portraitUrl;
    public String title;
    public String latestMessage;
    public long receivedTime;
    public int unreadCount;

    /**
     * Casts the argument, so comparing with anything other than a ConversationItem throws
     * ClassCastException. The natural order is ascending time, which puts the oldest conversation
     * first after Collections.sort.
     */
    @Override
    public int compareTo(@NonNull Object other) {
        return compareByTime((ConversationItem) other);
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int compareByTime(@NonNull ConversationItem other) {
        // Returns 1 only when this time is later. For example, 2000 vs 1000 gives 1, 1000 vs
        // 2000 gives -1, and 1000 vs 1000 gives 0.
        return Long.compare(this.receivedTime, other.receivedTime);
    }
}
