package com.lantadex.huiyi.message.entity;

/**
 * The user's message settings: medicalGuider is 1 when guide messages are on.
 */
public class MessageSetting {

    private int medicalGuider;

    public int getMedicalGuider() {
        return medicalGuider;
    }
}
