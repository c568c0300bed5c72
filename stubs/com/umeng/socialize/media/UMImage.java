// Stand-in for Umeng Share (com.umeng.socialize), not served by Maven Central: an image to share,
// by URL. Every share is cancelled before anything is sent, so the URL is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
