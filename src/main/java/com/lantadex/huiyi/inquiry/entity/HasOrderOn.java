/*
 * Plain mutable holder for a boolean flag, a doctor name, a string id and an int conversation
 * status, read and written only through its getters and setters, with no checks on any value.
 */
package com.lantadex.huiyi.inquiry.entity;

public class HasOrderOn  {
    /**
     * Reads as false until setHasOrderOn is called.
     */
    private boolean hasOrderOn;
    private String doctName;
    private String id;
    private int conversationStatus;

    public boolean isHasOrderOn() {
        return hasOrderOn;
    }

    public void setHasOrderOn(boolean hasOrderOn) {
        this.hasOrderOn = hasOrderOn;
    }

    public String getDoctName() {
        return doctName;
    }

    public void setDoctName(String doctName) {
        this.doctName = doctName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getConversationStatus() {
        return conversationStatus;
    }

    public void setConversationStatus(int conversationStatus) {
        this.conversationStatus = conversationStatus;
    }
}
