/*
 * Checks the web cache: files on the server's list are downloaded only while the active network is
 * wifi. Each file is stored under a folder and named by the MD5 of its URL. A page's WebView
 * client serves a file from that store, and a page's clearCache bridge call deletes it. The
 * helpers find a download task through AppConfig's downloader and compute where a cached file must
 * lie on disk.
 */
package com.lantadex.huiyi.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebResourceRequest;

import com.lantadex.huiyi.WebPageTest;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.pay.wxpay.MD5;
import com.lantadex.huiyi.common.utils.download.DownloadStatus;
import com.lantadex.huiyi.common.utils.download.DownloadTask;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The web cache: filled once per start from the server's list, served to pages, cleared by a page. */
public class WebCacheTest extends WebPageTest {

    /**
     * The shared file is expected in the "default" folder, and the versioned one in the folder
     * named after the H5 version, 2.0.1.
     */
    private static final String VENDOR = "https://s.medapp.example/h5/common/vendor.js";
    private static final String APP = "https://s.medapp.example/h5/2.0.1/js/app.js";

    private static DownloadTask task(String url) {
        return AppConfig.getInstance().getDownloader().getTask(Uri.parse(url));
    }

    private static File cached(String folder, String url) {
        return new File(Environment.getExternalStorageDirectory(),
                "huiyi/myCache/" + folder + "/cache/" + MD5.StringToMD5(url.replaceFirst("https://", "")));
    }

    private static String text(InputStream in) {
        // The "\A" delimiter makes the whole stream one token, and next() throws on an empty
        // stream.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private static WebResourceRequest get(String url) {
        // A plain sub-resource GET without headers, which is enough for shouldInterceptRequest.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void onWifiTheListedFilesAreCachedServedToPagesAndClearedByAPage() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Making the active network connected wifi lets the queued downloads start.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        await(() -> task(VENDOR) != null && DownloadStatus.isCompleted(task(VENDOR).status)
                && task(APP) != null && DownloadStatus.isCompleted(task(APP).status));
        assertEquals("window.vendor = true;", new String(Files.readAllBytes(cached("default", VENDOR).toPath()), StandardCharsets.UTF_8));
        assertTrue(cached("2.0.1", APP).exists());

        BroswerActivity page = open("https://h5.medapp.example/pages/home.html");
        // The response body is the cached file's content, served by the page's WebView client.
        assertEquals("window.vendor = true;", text(shadowOf(web(page)).getWebViewClient()
                .shouldInterceptRequest(web(page), get(VENDOR)).getData()));

        // One clearCache call removes files from both folders.
        call(page, 1, "clearCache", "{}");
        assertFalse(cached("default", VENDOR).exists());
        assertFalse(cached("2.0.1", APP).exists());
    }

    @Test
    public void onAMobileNetworkTheListedFilesWaitForWifi() throws Exception {
        // This test leaves the network as the runner provides it, which is not wifi, so the task
        // is only queued.
        await(() -> task(VENDOR) != null);
        assertEquals(DownloadStatus.QUEUED_FOR_WIFI, task(VENDOR).status);
        assertFalse(cached("default", VENDOR).exists());
    }
}
