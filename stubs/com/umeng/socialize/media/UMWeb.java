// Stand-in for Umeng Share (com.umeng.socialize), not served by Maven Central: a web page to
// share. Every share is cancelled before anything is sent, so nothing of it is kept.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
