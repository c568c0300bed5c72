/*
 * Saves a PDF from an OkHttp ResponseBody to a local file. getPdfFile picks the target, the
 * external storage root when it is mounted and the app cache directory otherwise, under the same
 * name test.pdf in both cases, and downloadFile streams the body into it and then signals
 * completion through DownloadCallback.
 */
package com.lantadex.huiyi.devices.utils;

import android.content.Context;
import android.os.Environment;

import io.rong.imageloader.utils.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class PdfFileDownloader {


    public interface DownloadCallback {

        void onComplete();
    }

    public static File getPdfFile(Context ctx) {
        File file;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // A fixed name means each download replaces the previous file.
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test.pdf");
        } else {
            file = new File(ctx.getCacheDir().getAbsolutePath() + "/test.pdf");
        }
        L.d("vivi", "file " + file.getAbsolutePath());
        return file;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. onComplete is called only after the whole
     * body is written; on an I/O error the stack trace is printed and the callback is never
     * called, so callers waiting on it get no signal. Both streams are closed in finally whether
     * or not the copy succeeded.
     */
    public static void downloadFile(ResponseBody body, File outputFile, DownloadCallback callback) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        is = body.byteStream();
        long current = 0L;
        body.contentLength();
        try {
            fos = new FileOutputStream(outputFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                // Running byte total, used only for the progress log.
                current += len;
                L.d("vivi", "当前进度:" + current);
            }
            callback.onComplete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
