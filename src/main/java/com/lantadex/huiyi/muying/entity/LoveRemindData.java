/*
 * Value holder whose title, content and isCurrent flag are set once by the constructor. With no
 * setters, code outside this class can only read them.
 */
package com.lantadex.huiyi.muying.entity;

public class LoveRemindData {
    private String title;
    private String content;
    private boolean isCurrent;

    public LoveRemindData(String title, String content, boolean isCurrent) {
        this.title = title;
        this.content = content;
        this.isCurrent = isCurrent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isCurrent() {
        return isCurrent;
    }
}
