/*
 * Downloads a URL into a file in an "im" folder under the app's external cache directory, using
 * the shared OkHttp client from ApiClient. download only queues the request and returns at once;
 * the result arrives later on OkHttp's worker thread through DownloadCallback. onSuccess gets the
 * file path only after the whole body is written and flushed, and onFinish runs once per download
 * whatever the outcome. getCachePath picks the target path and yields null when external storage
 * is not mounted.
 */
package com.lantadex.huiyi.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lantadex.huiyi.common.api.ApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    public static final String TAG = FileDownloader.class.getSimpleName();
    /**
     * Used only for getExternalCacheDir when building paths.
     */
    private Context context;


    public FileDownloader(Context context) {
        this.context = context;
    }

    public void download(final String fileName, String url, DownloadCallback callback) {


        final Request request = new Request.Builder().url(url).build();
        // 生成Call 异步请求加入队列
        ApiClient.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {

            // 当请求失败时，回调Callback,会回调onFailure()
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Failure is logged, and the callback is told the download has finished.
                Log.e(TAG, "下载失败：" + e.toString());
                callback.onFinish();

            }

            // 当接收到响应的时候，会回调onResponse()
            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String path = null;
                try {
                    // A non-2xx status returns early without onSuccess, as the null-path case
                    // below does; the finally block still closes the response and calls onFinish.
                    if (!response.isSuccessful()) {
                        Log.e(TAG, "下载失败：" + response.code());
                        return;
                    }
                    path = getCachePath(fileName);
                    if (path == null) {
                        Log.e(TAG, "下载失败：external storage unavailable");
                        return;
                    }
                    // contentLength is -1 when the server sends no length; total is only logged
                    // and does not bound the copy loop.
                    long total = response.body().contentLength();
                    Log.e(TAG, "total------>" + total);
                    long current = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(path);
                    // Copies at most 2048 bytes per read until read returns -1, and current counts
                    // the bytes written so far; for example, reads of 2048, 2048 and 904 leave it
                    // at 5000.
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        Log.e(TAG, "current------>" + current);
                    }
                    fos.flush();
                    callback.onSuccess(path);
                } catch (IOException e) {
                    Log.e(TAG, "下载失败：" + e.toString());
                    // A non-null fos means the file was created, so the partial file is deleted
                    // and onSuccess is never reached.
                    if (fos != null)
                        new File(path).delete();
                } finally {
                    // Runs on every exit from the try, including the early returns, so the
                    // response and both streams are released before onFinish.
                    try {
                        response.close();
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                    callback.onFinish();
                }
            }


        });
    }


    /**
     * 返回缓存文件的存储路径，外部存储不可用时返回 null
     */
    private String getCachePath(String fileName) {
        // For fileName "a.png" this yields the external cache dir followed by "/im/a.png"; mkdirs
        // creates the folder first if it is missing.
        String cacheUrl = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheUrl = context.getExternalCacheDir() + "/im";
            File file = new File(cacheUrl);
            if (!file.exists()) {
                file.mkdirs();

            }
            cacheUrl = cacheUrl + "/" + fileName;

        }
        return cacheUrl;
    }

    /**
     * onSuccess receives only the path of a fully written file; onFinish follows it, or comes
     * alone on failure, so it is the one call every download can rely on.
     */
    public interface DownloadCallback {
        void onSuccess(String path);

        void onFinish();
    }

    /**
     * 根据byte数组，生成文件；返回缓存目录路径，外部存储不可用时返回空字符串
     */
    private String saveFile(String fileName, byte[] bfile) throws Exception {
        // 文件输出流
        FileOutputStream fos = null;
        // 本地存储目录
        String filePath = "";

        // 本地保存路径，SD卡当前文件路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file goes to im/fileName inside this folder, but callers get only the folder
            // back and must append fileName themselves.
            filePath = context.getExternalCacheDir() + "/im";
            File dir = new File(filePath);
            if (!dir.exists()) {// 判断文件目录是否存在
                dir.mkdirs();
            }
            fos = new FileOutputStream(filePath + "/" + fileName);

            fos.write(bfile);
            fos.close();

        }

        return filePath;
    }

    /**
     * 获取指定文件大小，文件不存在时创建空文件并返回 0
     */
    public static long getFileSize(File file) throws Exception {
        // The size comes from available() on a freshly opened stream, which for a local file is
        // its length; the finally block closes the stream even if available() throws.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }
}
