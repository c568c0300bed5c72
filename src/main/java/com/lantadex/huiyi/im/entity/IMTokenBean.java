package com.lantadex.huiyi.im.entity;

/**
 * The chat token of the signed-in user.
 */
public class IMTokenBean {

    public String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "IMTokenBean{token='" + token + "'}";
    }
}
