package hc.mhis.paic.com.essclibrary.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import hc.mhis.paic.com.essclibrary.callback.ScriptCallback;

/**
 * Keeps the card pages (http/https) in the SDK's web view; any other link (tel:, an app's own
 * scheme) is handed to the app of the phone that opens it.
 */
public class WebPageClient extends WebViewClient {

    private final Activity activity;

    /**
     * scriptCallback is the host app's callback; the pages reach it through the JS bridge, page
     * navigation itself tells it nothing.
     */
    public WebPageClient(Activity activity, ScriptCallback scriptCallback) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到可以打开该链接的应用", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
