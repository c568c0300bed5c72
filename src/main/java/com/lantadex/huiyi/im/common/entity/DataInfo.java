package com.lantadex.huiyi.im.common.entity;

/**
 * The consultation a page asks to open (goConsultation / createConsultation): doctor, conversation
 * and its state, as the page sends them.
 */
public class DataInfo {
    private String rcDoctId;
    private String doctName;
    private String conversationId;
    private int conversationStatus;
    private int inquiryType;
    private int time;
}
