package com.lantadex.huiyi.tencentim.customize.entity;

/**
 * The app's own IM message, sent as JSON in a custom element: a type ("app:video",
 * "app:penetrate", "app:actionTips", "app:userInfoCustom", ...) and its data.
 */
public class CustomMessage {

    private String type;
    private String data;

    public CustomMessage(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
