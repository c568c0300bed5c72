package com.lantadex.huiyi.tencentim.customize.entity;

/**
 * The data of an "app:video" message: the call's room, who sends it and the call state
 * (1 the doctor rings, 2 the patient declined, 3 the doctor hung up, 4 the patient answered).
 */
public class VideoCustomBean {

    /** The doctor rings. */
    public static final int VIDEO_STATE_REQUEST = 1;
    /** The doctor hung up before the patient answered. */
    public static final int VIDEO_STATE_CANCELLED = 3;

    private int roomID;
    private String requestUser;
    private int videoState;

    public int getRoomID() {
        return roomID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public String getRequestUser() {
        return requestUser;
    }

    public void setRequestUser(String requestUser) {
        this.requestUser = requestUser;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }
}
