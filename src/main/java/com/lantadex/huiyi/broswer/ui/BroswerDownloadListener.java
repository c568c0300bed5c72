/*
 * Bridges the smtt SDK's DownloadListener callback to BroswerActivity.onDownloadStart, forwarding
 * the URL, user agent, content disposition, MIME type and content length exactly as received; it
 * holds only the activity.
 */
package com.lantadex.huiyi.broswer.ui;

import com.tencent.smtt.sdk.DownloadListener;

final class BroswerDownloadListener implements DownloadListener {
    private final BroswerActivity activity;

    private BroswerDownloadListener(BroswerActivity broswerActivity) {
        this.activity = broswerActivity;
    }

    public static DownloadListener create(BroswerActivity broswerActivity) {
        return new BroswerDownloadListener(broswerActivity);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.activity.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
    }
}
