package com.lantadex.huiyi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;

import java.net.URLEncoder;
import java.time.Duration;

import org.robolectric.Robolectric;

/** Opens pages in the app's browser and delivers a page's events as the WebView delivers them. */
public abstract class WebPageTest extends ServerTest {

    protected static BroswerActivity open(Intent intent) {
        // the app's click guards ignore taps in the first seconds after boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Robolectric.buildActivity(BroswerActivity.class, intent).setup().get();
    }

    protected static BroswerActivity open(String url) {
        return open(new Intent(HuiyiApplication.getInstance(), BroswerActivity.class).putExtra("url", url));
    }

    /** The system WebView inside the page's X5 WebView. */
    protected static WebView web(BroswerActivity page) {
        return web(page.findViewById(R.id.webview));
    }

    protected static WebView web(View x5WebView) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5WebView).getView();
    }

    /** The page navigates to the URL (a link, a route or a bridge call). */
    protected static void navigate(BroswerActivity page, String url) {
        navigate(web(page), url);
    }

    protected static void navigate(WebView web, String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page calls the bridge: hybrid://jsbrige:id/method?json, encoded as a URL. */
    protected static void call(BroswerActivity page, int id, String method, String json) throws Exception {
        call(web(page), id, method, json);
    }

    protected static void call(WebView web, int id, String method, String json) throws Exception {
        navigate(web, "hybrid://jsbrige:" + id + "/" + method + "?" + URLEncoder.encode(json, "UTF-8"));
    }

    /** The last script the app ran in the page, e.g. its answer to a bridge call. */
    protected static String lastScript(BroswerActivity page) {
        return shadowOf(web(page)).getLastLoadedUrl();
    }
}
