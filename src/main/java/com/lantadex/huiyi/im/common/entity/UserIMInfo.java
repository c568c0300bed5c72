package com.lantadex.huiyi.im.common.entity;

/**
 * Name and avatar of a chat user, looked up by chat id.
 */
public class UserIMInfo {

    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
