package com.lantadex.huiyi.im.entity;

/**
 * Answer to an inquiry status update: how many patients the doctor has left.
 */
public class RestPatientMessage {

    private int restPatientNum;

    public int getRestPatientNum() {
        return restPatientNum;
    }

    @Override
    public String toString() {
        return "RestPatientMessage{restPatientNum=" + restPatientNum + "}";
    }
}
