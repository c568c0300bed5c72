/*
 * Clears web caches in two stages. clearWebCache first wipes a throwaway WebView's cache and
 * history and deletes the huiyi folder under the storage root on the calling thread. It then
 * starts a CacheCleaner thread that deletes all WebStorage data and reports through the listener.
 * onSuccess runs on that background thread.
 */
package com.lantadex.huiyi.common.utils;

import android.content.Context;

import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class CacheCleaner extends Thread {

    private Context context;

    private ClearListener listener;

    public static void clearWebCache(Context context,ClearListener listener) throws Exception {
        if(listener == null){
            new NullPointerException("操作监听器不能为null");
        }
        // The WebView exists only to reach clearCache and clearHistory, and it is destroyed right
        // after.
        WebView webView = new WebView(context);

        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        WebCacheFileUtils.deleteRecursively(new File(AppUtils.getStorageRoot() + "/huiyi/"));

        CacheCleaner cacheCleaner = new CacheCleaner();
        cacheCleaner.context = context;
        cacheCleaner.listener = listener;
        cacheCleaner.start();
    }

    @Override
    public void run() {
        WebStorage.getInstance().deleteAllData();
        listener.onSuccess();
    }

    public interface ClearListener{
        void onSuccess();

        void onFail(String message);
    }
}
