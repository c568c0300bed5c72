package hc.mhis.paic.com.essclibrary.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the loading progress of a card page in the progress bar (hidden once loaded) and its title
 * in the title bar.
 */
public class WebProgressClient extends WebChromeClient {

    private final ProgressBar progressBar;
    private final TextView titleView;

    public WebProgressClient(ProgressBar progressBar, TextView titleView) {
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        titleView.setText(title);
    }
}
