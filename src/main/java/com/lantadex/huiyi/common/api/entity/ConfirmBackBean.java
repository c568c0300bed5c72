/*
 * Carries a title, a text and an int hash code as one serializable value; both constructors leave
 * it mutable through setters, and toString prints all three fields.
 */
package com.lantadex.huiyi.common.api.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or renaming a field changes it.
 */
public class ConfirmBackBean implements Serializable {


    private String title;
    private String text;
    private int activityHashCode;

    /**
     * Leaves title and text null and the hash code 0.
     */
    public ConfirmBackBean(){

    }

    public ConfirmBackBean(String title,String text,int activityHashCode){

        this.title=title;
        this.text=text;
        this.activityHashCode=activityHashCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getActivityHashCode() {
        return activityHashCode;
    }

    public void setActivityHashCode(int activityHashCode) {
        this.activityHashCode = activityHashCode;
    }

    @Override
    public String toString() {
        return "ConfirmBackBean{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", activityHashCode=" + activityHashCode +
                '}';
    }
}
