package com.lantadex.huiyi.im.entity;

/**
 * The assistant of a doctor: the chat id to reach it.
 */
public class DoctAssist {

    private String rcDoctId;

    public String getRcDoctId() {
        return rcDoctId;
    }
}
