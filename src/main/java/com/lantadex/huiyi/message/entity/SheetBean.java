/*
 * Holds one title and value pair, readable and writable through its getters and setters.
 */
package com.lantadex.huiyi.message.entity;

/**
 * One title/value row of a message's extra content.
 */
public class SheetBean {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
