package com.lantadex.huiyi.common.api.entity;

/**
 * What to share (title, text, image and link), and from a web page also whether to show the share
 * button and whether to open the share dialog at once.
 */
public class ShareBean {

    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private boolean isShowButton;
    private boolean isCallShare;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIsShowButton() {
        return isShowButton;
    }

    public boolean isIsCallShare() {
        return isCallShare;
    }
}
