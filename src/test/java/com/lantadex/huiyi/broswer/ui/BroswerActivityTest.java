/*
 * Exercises the browser activity by calling its WebView client, chrome client and download
 * listener directly, and by sending bridge calls through the WebPageTest helpers. The tests then
 * read what the activity did: the toolbar texts, the state index of its ContentViewHolder, the
 * intents it started, toasts, dialogs, saved files and download requests. Each nextStarted call
 * consumes the next started intent, so every test reads intents in the order the app started them.
 */
package com.lantadex.huiyi.broswer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.WebPageTest;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.devices.ui.PDFActivity;
import com.lantadex.huiyi.home.ui.activity.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The in-app browser: a page, its toolbar, its states; images, PDF, share and downloads. */
public class BroswerActivityTest extends WebPageTest {

    @Test
    public void homeMenuOpensThePageWithItsTitleLoadingErrorRetryAndBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The home menu comes from server data loaded on background threads, so the test waits
        // until the item is shown.
        await(() -> findText(root, "预约挂号") != null);
        // The tap happens before open() moves the clock, so the clock has to move here first or
        // the click guards would drop the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(findText(root, "预约挂号"));
        Intent intent = nextStarted(main);
        BroswerActivity page = open(intent);
        String url = shadowOf(web(page)).getLastLoadedUrl();
        // Only the prefix is checked, because the app appends its own query parameters after the
        // "?".
        assertTrue(url.startsWith("https://h5.medapp.example/pages/register.html?"));
        assertTrue(page.mWebview.isLoading());

        shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "预约挂号页");
        // The title callback must be delivered before the text is looked up, and page-finished is
        // what clears the loading flag.
        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), url);
        View pageRoot = page.getWindow().getDecorView();
        assertTrue(findText(pageRoot, "预约挂号页") != null);
        assertFalse(page.mWebview.isLoading());
        ContentViewHolder states = page.findViewById(R.id.viewAnimator);
        assertEquals(ContentViewHolder.INDEX_CONTENT, states.getCurrentViewIndex());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP, delivered through the four-argument error
        // callback.
        shadowOf(web(page)).getWebViewClient().onReceivedError(web(page), -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals(ContentViewHolder.INDEX_ERROR, states.getCurrentViewIndex());
        // tap climbs from the error text to its nearest ancestor with a click listener, and that
        // ancestor reloads the page.
        tap(findText(pageRoot, page.getString(R.string.content_error)));
        assertTrue(page.mWebview.isLoading());
        // The content state is checked only after the page-started callback has been delivered.
        shadowOf(web(page)).getWebViewClient().onPageStarted(web(page), url, null);
        assertEquals(ContentViewHolder.INDEX_CONTENT, states.getCurrentViewIndex());

        tap(findText(pageRoot, page.getString(R.string.toolbar_back)));
        assertTrue(page.isFinishing());
    }

    @Test
    public void imageBrowserShowsThePicturesAndSavesOneOnLongPress() throws Exception {
        BroswerActivity page = open("https://h5.medapp.example/pages/report.html");
        String first = System.getProperty("huiyi.server") + "files/img/lab-1.png";
        String second = System.getProperty("huiyi.server") + "files/img/lab-2.png";
        // current is the second of two URLs, so the counter must read "2/2".
        call(page, 1, "imageBrowser", "{\"current\":\"" + second + "\",\"urls\":[\"" + first + "\",\"" + second + "\"]}");
        ImageBroswerActivity images = Robolectric.buildActivity(ImageBroswerActivity.class, nextStarted(page)).setup().get();
        View root = images.getWindow().getDecorView();
        assertTrue(findText(root, "2/2") != null);

        ViewPager pager = images.findViewById(R.id.hackpager);
        ImageView photo = (ImageView) ((ImageBroswerActivity.ImagePagerAdapter) pager.getAdapter()).getCurrentView();
        // The picture is fetched from the server asynchronously, and a long press is only useful
        // once a drawable is set.
        await(() -> photo.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so idling 1 s, which is longer than the long-press timeout,
        // triggers a long press rather than a tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A single file in the public Pictures directory shows that the confirmed save wrote
        // exactly one image.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
    }

    @Test
    public void loadPdfFileShowsTheDownloadedReport() throws Exception {
        BroswerActivity page = open("https://h5.medapp.example/pages/report.html");
        // The signature contains "+", "/" and "=", which would be misread if they were left raw in
        // a query string.
        call(page, 1, "loadPdfFile", "{\"title\":\"心电报告\",\"url\":\"https://oss.medapp.example/files/report/ecg-20261216.pdf?Expires=1&Signature=a+b/c=\"}");
        Intent intent = nextStarted(page);
        // The started URL carries the signature percent-encoded: "a+b/c=" becomes "a%2Bb%2Fc%3D".
        assertTrue(intent.getStringExtra("url").endsWith("Signature=a%2Bb%2Fc%3D"));
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        // The saved name is the URL's last path segment without its query, stored under "pdf" in
        // the external cache directory.
        File saved = new File(pdf.getExternalCacheDir(), "pdf/ecg-20261216.pdf");
        await(saved::exists);
        assertTrue(findText(pdf.getWindow().getDecorView(), "心电报告") != null);
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.US_ASCII).contains("ECG report 2026-12-16"));
    }

    @Test
    public void loadPdfFileOpensAnUnsignedUrlAsItIs() throws Exception {
        BroswerActivity page = open("https://h5.medapp.example/pages/report.html");
        String url = "https://oss.medapp.example/files/report/ecg-20261216.pdf";
        call(page, 1, "loadPdfFile", "{\"title\":\"心电报告\",\"url\":\"" + url + "\"}");
        // A URL without a query is passed to the PDF screen unchanged.
        assertEquals(url, nextStarted(page).getStringExtra("url"));
    }

    @Test
    public void aPageOfHtmlAloneTakesShareAndAFunctionOnlyRightButtonAndScansALinkWithoutPath() throws Exception {
        BroswerActivity page = open(new Intent(HuiyiApplication.getInstance(), BroswerActivity.class)
                .putExtra("html", "<p>体检须知</p>").putExtra("isPost", true));
        call(page, 1, "share", "{\"url\":\"https://h5.medapp.example/pages/news.html\",\"isShowButton\":true}");
        call(page, 2, "setRightButton", "{\"func\":{\"isNative\":true,\"funcName\":\"open\","
                + "\"data\":\"https://h5.medapp.example/pages/pay.html\"}}");
        tap(page.getToolbar().getRightView());
        // Tapping the native right button opens its data URL with "?spm=android..right." appended.
        assertEquals("https://h5.medapp.example/pages/pay.html?spm=android..right.", nextStarted(page).getStringExtra("url"));

        // Calling onActivityResult directly with the SCAN request code stands for the scanner
        // returning a link that has no path.
        page.onActivityResult(BroswerActivity.SCAN, Activity.RESULT_OK, new Intent().putExtra("scan_result", "https://h5.medapp.example"));
        assertTrue(nextStarted(page).getStringExtra("url").startsWith("https://h5.medapp.example"));
    }

    @Test
    public void shareIsCancelledByTheShareSdkAndDownloadsGoToTheDownloadManager() throws Exception {
        BroswerActivity page = open("https://h5.medapp.example/pages/news.html");
        // isCallShare makes the share sheet appear at once instead of waiting for a button tap.
        call(page, 1, "share", "{\"title\":\"健康科普\",\"text\":\"冬季防流感\",\"url\":\"https://h5.medapp.example/pages/news.html\",\"isShowButton\":true,\"isCallShare\":true}");
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(findText(sheet.getWindow().getDecorView(), "微信好友"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信好友 分享取消了", ShadowToast.getTextOfLatestToast());
        // The cancel is answered on call id 1 with a FAIL result.
        assertEquals("javascript:lib.windvane.onFailure(1,{ret:'FAIL',msg:'未分享'})", lastScript(page));
        // a share that went through (the share SDK's own event) answers success
        call(page, 2, "share", "{\"url\":\"https://h5.medapp.example/pages/news.html\",\"isShowButton\":true}");
        // A CODE_1 result posted on the default bus is taken as a completed share, and it answers
        // the pending call id 2.
        EventBus.getDefault().post(new EventModels.ResultCode(EventModels.ResultCode.CODE_1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:lib.windvane.onSuccess(2,{ret:'SUCCESS',data:''})", lastScript(page));

        shadowOf(web(page)).getDownloadListener().onDownloadStart("https://h5.medapp.example/files/guide.pdf",
                "ua", "attachment", "application/pdf", 1024);
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse("https://h5.medapp.example/files/guide.pdf"), shadowOf(request).getUri());
        // The request title is built from the last path segment of the download URL.
        assertEquals("慧医正在下载：guide.pdf", shadowOf(request).getTitle().toString());
    }
}
