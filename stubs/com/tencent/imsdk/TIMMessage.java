// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the served SDK (imsdk 5.1.62) runs on its native
// library, which does not load under Robolectric, so this in-memory IM service replaces it.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;
    private String senderNickname;
    private boolean self;
    private long timestamp = System.currentTimeMillis() / 1000;

    /** Returns 0 when the element is added. */
    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    /** Whether the logged-in user sent it. */
    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    /** The stand-in's own setter: the other side's messages carry their sender. */
    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    /** Seconds since 1970. */
    public long timestamp() {
        return timestamp;
    }

    void markSent(String sender) {
        this.sender = sender;
        this.self = true;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    @Override
    public String toString() {
        return "TIMMessage{sender=" + sender + ", elements=" + elements.size() + ", time=" + timestamp + "}";
    }
}
