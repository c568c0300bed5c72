/*
 * Holds four page values, home, news, my and message, with plain accessors; unlike the resolving
 * beans, the getters return the stored string unchanged and add no host or version prefix.
 */
package com.lantadex.huiyi.common.api.entity;

public class PagesBean {

    private String home;
    private String news;
    private String my;
    private String message;

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
