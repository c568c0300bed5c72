package com.lantadex.huiyi.common.utils.download;

import android.content.ContentResolver;
import android.net.Uri;

import com.lantadex.huiyi.common.api.ApiClient;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.WebCacheFileUtils;
import com.obtaria.framework.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's download queue. Each request becomes a task that is fetched in the background by the
 * app's HTTP client (ApiClient), higher levels first, into a file below the storage root; a paused
 * task continues where it stopped. Tasks are kept for the life of the process. Observers of a
 * finished file's URI are told through the content resolver.
 */
public class DownloadManager2 {

    private final ContentResolver resolver;
    private final String userAgent;
    private final List<DownloadTask> tasks = new ArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>());

    public DownloadManager2(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.userAgent = packageName;
    }

    /** Queues the request and returns its task id. */
    public long enqueue(DownloadRequest request) {
        String localPath = AppUtils.getStorageRoot() + request.directory + request.fileName;
        DownloadTask task = new DownloadTask(nextId.getAndIncrement(), request.uri, localPath,
                request.level, request.allowMobile);
        synchronized (tasks) {
            tasks.add(task);
        }
        start(task);
        return task.id;
    }

    /** The latest task for the URI, or null when there is none. */
    public DownloadTask getTask(Uri uri) {
        synchronized (tasks) {
            for (int i = tasks.size() - 1; i >= 0; i--) {
                if (tasks.get(i).uri.equals(uri)) {
                    return tasks.get(i);
                }
            }
        }
        return null;
    }

    /** Forgets the tasks and deletes their files. */
    public void removeTasks(long... ids) {
        synchronized (tasks) {
            for (long id : ids) {
                DownloadTask task = find(id);
                if (task != null) {
                    tasks.remove(task);
                    new File(task.localPath).delete();
                }
            }
        }
    }

    /** Starts a paused task again, continuing after the bytes it already has. */
    public void resumeTask(long id) {
        DownloadTask task;
        synchronized (tasks) {
            task = find(id);
        }
        if (task != null && DownloadStatus.isPaused(task.status)) {
            start(task);
        }
    }

    private DownloadTask find(long id) {
        for (DownloadTask task : tasks) {
            if (task.id == id) {
                return task;
            }
        }
        return null;
    }

    private void start(DownloadTask task) {
        if (!task.allowMobile
                && !"WIFI".equals(NetworkUtils.getNetworkType(HuiyiApplication.getInstance()))) {
            task.status = DownloadStatus.QUEUED_FOR_WIFI;
            return;
        }
        task.status = DownloadStatus.PENDING;
        executor.execute(new Job(task));
    }

    private void download(DownloadTask task) {
        synchronized (tasks) {
            if (!tasks.contains(task)) {
                return;
            }
        }
        task.status = DownloadStatus.RUNNING;
        File file = new File(task.localPath);
        file.getParentFile().mkdirs();
        Request.Builder request = new Request.Builder().url(task.uri.toString()).header("User-Agent", userAgent);
        long existing = file.length();
        if (existing > 0) {
            request.header("Range", "bytes=" + existing + "-");
        }
        try (Response response = ApiClient.getInstance().getClient().newCall(request.build()).execute()) {
            if (response.code() == 416 && existing > 0) {
                task.status = DownloadStatus.SUCCESS;
                resolver.notifyChange(Uri.fromFile(file), null);
                return;
            }
            if (response.code() >= 400) {
                task.status = response.code();
                return;
            }
            boolean append = response.code() == HttpURLConnection.HTTP_PARTIAL;
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                WebCacheFileUtils.copy(in, out);
            }
            task.status = DownloadStatus.SUCCESS;
            resolver.notifyChange(Uri.fromFile(file), null);
        } catch (IOException e) {
            task.status = file.getParentFile().isDirectory()
                    ? DownloadStatus.HTTP_DATA_ERROR : DownloadStatus.FILE_ERROR;
        }
    }

    /** A queued download; a higher level goes first, then the older task. */
    private final class Job implements Runnable, Comparable<Job> {
        private final DownloadTask task;

        Job(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            download(task);
        }

        @Override
        public int compareTo(Job other) {
            if (task.level != other.task.level) {
                return Integer.compare(other.task.level, task.level);
            }
            return Long.compare(task.id, other.task.id);
        }
    }

    /**
     * What to download, to which directory (relative to the storage root) and file name, with
     * which priority, and whether a mobile connection may be used.
     */
    public static class DownloadRequest {
        private final Uri uri;
        private String directory = "/";
        private String fileName;
        private int level;
        private boolean allowMobile = true;

        public DownloadRequest(Uri uri) {
            this.uri = uri;
            this.fileName = uri.getLastPathSegment();
        }

        public void setAllowMobile(boolean allowMobile) {
            this.allowMobile = allowMobile;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /** The directory below the storage root and the file name to write. */
        public void setUrlAndMd5(String directory, String fileName) {
            this.directory = directory;
            this.fileName = fileName;
        }
    }
}
