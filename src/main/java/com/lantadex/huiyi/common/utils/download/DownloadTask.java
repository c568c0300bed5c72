package com.lantadex.huiyi.common.utils.download;

import android.net.Uri;

/**
 * One queued download: what is fetched, where it is written and how far it has come.
 */
public class DownloadTask {

    public final long id;
    public final Uri uri;
    public final String localPath;
    final int level;
    final boolean allowMobile;
    public volatile int status = DownloadStatus.PENDING;

    DownloadTask(long id, Uri uri, String localPath, int level, boolean allowMobile) {
        this.id = id;
        this.uri = uri;
        this.localPath = localPath;
        this.level = level;
        this.allowMobile = allowMobile;
    }
}
