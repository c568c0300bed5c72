package com.lantadex.huiyi.common.utils.download;

/**
 * The states of a download task, numbered as Android's download provider numbers them.
 */
public final class DownloadStatus {

    public static final int PENDING = 190;
    public static final int RUNNING = 192;
    public static final int PAUSED_BY_APP = 193;
    public static final int QUEUED_FOR_WIFI = 196;
    public static final int SUCCESS = 200;
    public static final int FILE_ERROR = 492;
    public static final int HTTP_DATA_ERROR = 495;

    private DownloadStatus() {
    }

    /** The file has been downloaded whole. */
    public static boolean isCompleted(int status) {
        return status >= 200 && status < 300;
    }

    /** The download failed: an HTTP error code or a local failure. */
    public static boolean isError(int status) {
        return status >= 400 && status < 600;
    }

    /** The download stopped before the end and waits to go on. */
    public static boolean isPaused(int status) {
        return status >= PAUSED_BY_APP && status <= QUEUED_FOR_WIFI;
    }
}
