/*
 * Reacts to the system's download-complete broadcast by looking up the finished download by its id
 * in DownloadManager. When it succeeded and its media type is the APK type, it starts a view or
 * install activity for the file. On Android N and above the file is wrapped in a FileProvider
 * content URI with read and write grants. Below N the raw local URI goes to
 * ACTION_INSTALL_PACKAGE. Other statuses and media types are ignored.
 */
package com.lantadex.huiyi.common.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 确认是下载任务完成发出的广播
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            intent.getStringExtra("media_type");
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = manager.query(query);
            // If the id filter matches no row, moveToFirst is false and the only thing left to do
            // is close the cursor.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // The local URI string is parsed as a java.net.URI and passed to new
                        // File(URI), which accepts only a file: URI.
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        String mimeSring = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                        if (mimeSring.equals("application/vnd.android.package-archive")) {
                            Uri uri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    // The authority string must equal the one the provider is
                                    // registered under, or getUriForFile throws
                                    // IllegalArgumentException.
                                    uri = FileProvider.getUriForFile(context, "com.lantadex.huiyi.FileProvider", new File(new URI(uriString)));
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from a receiver context, not an activity; the grant flags let
                                // the handling app open the content URI.
                                intent1.addFlags(
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.setData(uri);
                                context.startActivity(intent1);
                            } else {
                                // android 7.0以下
                                Intent intent1 = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                                // Below N the file: URI from DownloadManager is passed as-is,
                                // since the FileProvider path is taken only from N up.
                                intent1.setData(Uri.parse(uriString));
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }
                        }
                        break;
                }
            }
            // Closed after the status branch, so the cursor is released whether or not a row was
            // found.
            c.close();
        }
    }
}
