/*
 * Queues downloads of the cache URLs listed in a CacheDate. The level-one lists, version list
 * first, then the other list, are queued before the level-two lists. Each URL gets a directory
 * under the storage root, named after the version when the URL contains it and "default"
 * otherwise. It also gets an MD5 of the URL without its protocol. enqueueDownload then reuses,
 * resumes or replaces any existing task for that URL. The shared cacheUri field must be set before
 * each enqueueDownload call, because that is where the task lookup and new request read it.
 */
package com.lantadex.huiyi.common.cache;

import android.content.Context;
import android.net.Uri;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.response.CacheDate;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.pay.wxpay.MD5;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.utils.WebCacheFileUtils;
import com.lantadex.huiyi.common.utils.download.DownloadManager2;
import com.lantadex.huiyi.common.utils.download.DownloadStatus;
import com.lantadex.huiyi.common.utils.download.DownloadTask;
import com.lantadex.huiyi.home.entity.OtherResourceBean;
import com.lantadex.huiyi.home.entity.VersionResourceBean;

import java.io.File;

public class CacheDownloader {
    /**
     * Set by downloadFirstLevel and downloadSecondLevel just before enqueueDownload, which reads
     * it instead of taking a parameter.
     */
    private Uri cacheUri;
    private Context context;
    private CacheDate cacheDate;

    public CacheDownloader(CacheDate cacheDate) {
        // Uses the application instance as context, not the caller's.
        this.context = HuiyiApplication.getInstance();
        this.cacheDate = cacheDate;
    }

    public void downloadAll() {
        //下载版本相关
        VersionResourceBean versionResource = cacheDate.getVersionResource();
        OtherResourceBean otherResource = cacheDate.getOtherResource();
        // Each list is read with size() without a null check, so every list in the CacheDate must
        // be non-null, though it may be empty.
        for (int i = 0; i < versionResource.getCacheListLevelOne().size(); i++) {
            // Both version and other lists pass cacheDate.getVersion(), so buildCachePath puts a
            // URL under the version directory only if its text contains that version.
            downloadFirstLevel(versionResource.getCacheListLevelOne().get(i), cacheDate.getVersion());
            LogUtils2.log("run: 1");
        }
        LogUtils2.log("run: 1=" + versionResource.getCacheListLevelOne().size());
        //第一列表其他版本
        for (int i = 0; i < otherResource.getCacheListLevelOne().size(); i++) {
            downloadFirstLevel(otherResource.getCacheListLevelOne().get(i), cacheDate.getVersion());
            LogUtils2.log("run: 2");
        }
        LogUtils2.log("run: 2=" + otherResource.getCacheListLevelOne().size());
        //第二列表当前版本
        for (int i = 0; i < versionResource.getCacheListLevelTwo().size(); i++) {
            downloadSecondLevel(versionResource.getCacheListLevelTwo().get(i), cacheDate.getVersion());
            LogUtils2.log("run: 3");
        }
        LogUtils2.log("run: 3=" + versionResource.getCacheListLevelTwo().size());
        //第二列表其他版本
        for (int i = 0; i < otherResource.getCacheListLevelTwo().size(); i++) {
            downloadSecondLevel(otherResource.getCacheListLevelTwo().get(i), cacheDate.getVersion());
            LogUtils2.log("run: 4");
        }
        LogUtils2.log("run: 4=" + otherResource.getCacheListLevelTwo().size());
    }

    /**
     * 下载第一cache列表
     */
    private void downloadFirstLevel(String urlStr, String vresion) {
        LogUtils2.log("FirstLevDown: " + urlStr);
        AppConfig.getInstance().getDownloader();
        cacheUri = Uri.parse(urlStr);
        String url = buildCachePath(urlStr, vresion);
        ensureDirectory(url);
        // The hash is taken after the protocol is stripped, so the same URL over two protocols
        // gives the same MD5.
        String urlMd5 = MD5.StringToMD5(WebCacheFileUtils.stripProtocol(urlStr));
        LogUtils2.log("TAG", "FirstLevDown: repalceurl=" + WebCacheFileUtils.stripProtocol(urlStr));
        // First-level entries pass level 3 and second-level entries pass level 2 to
        // request.setLevel.
        enqueueDownload(url, urlMd5, 3);
    }


    /**
     * 下载第二cache列表
     */
    private void downloadSecondLevel(String urlStr, String vresion) {
        LogUtils2.log("secondLevDown: " + urlStr);
        cacheUri = Uri.parse(urlStr);
        String url = buildCachePath(urlStr, vresion);
        ensureDirectory(url);
        String urlMd5 = MD5.StringToMD5(WebCacheFileUtils.stripProtocol(urlStr));
        enqueueDownload(url, urlMd5, 2);
    }

    /**
     * Looks up an existing task by cacheUri. A new request is queued only when no task exists, or
     * when the existing one is removed below.
     */
    private void enqueueDownload(String url, String urlMd5, int level) {
        DownloadManager2 downloader = AppConfig.getInstance().getDownloader();
        DownloadTask downloadTask = downloader.getTask(cacheUri);
        if (downloadTask != null) {
            // A task without a local path is left as is and nothing new is queued.
            if (downloadTask.localPath == null) {
                return;
            }

            File localFile = new File(downloadTask.localPath);
            if (!DownloadStatus.isCompleted(downloadTask.status)) {
                // A task with status 193 is resumed in place rather than restarted.
                if (downloadTask.status == 193) {
                    //支持断点续传
                    downloader.resumeTask(downloadTask.id);
                } else if (DownloadStatus.isPaused(downloadTask.status) || DownloadStatus.isError(downloadTask.status)) {
                    // Paused or failed tasks are removed and downloadTask is cleared, so a fresh
                    // request is queued below.
                    downloader.removeTasks(downloadTask.id);
                    downloadTask = null;
                } else {
                    // Any other incomplete status is left running and only logged; nothing new is
                    // queued.
                    LogUtils2.log("status code: " + downloadTask.status);
                }
            } else if (!localFile.exists() || localFile.length() <= 0) {
                downloader.removeTasks(downloadTask.id);
                downloadTask = null;
            }
        }

        if (downloadTask == null) {
            DownloadManager2.DownloadRequest request = new DownloadManager2.DownloadRequest(cacheUri);
            // The request is barred from mobile data.
            request.setAllowMobile(false);
            request.setLevel(level);
            request.setUrlAndMd5(url, urlMd5);
            downloader.enqueue(request);
        }
    }


    /**
     * 文件操作
     */
    private void ensureDirectory(String url) {
        // The relative path from buildCachePath is appended to the storage root; mkdirs also
        // creates any missing parent directories.
        File files = new File(AppUtils.getStorageRoot() + url);
        if (!files.exists()) {
            files.mkdirs();
        }
    }

    private String buildCachePath(String urlStr, String vresion) {
        return urlStr.contains(vresion) ? "/huiyi/myCache/" + vresion + "/cache/" : "/huiyi/myCache/default/cache/" ;

    }
}
