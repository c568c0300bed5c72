/*
 * Shows a PDF fetched from a URL passed in the launching intent. launch stores the title and URL
 * under the same extra keys that readIntentExtras reads. loadInitialData then downloads the file
 * behind a loading dialog and writes it into a pdf folder in the external cache. The saved file is
 * then handed to the PDFView.
 */
package com.lantadex.huiyi.devices.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.WebCacheFileUtils;
import com.obtaria.framework.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

public class PDFActivity extends AppBarActivity {
    private String title;
    private String url;
    private PDFView pdfView;
    private LoadingDialog loadingDialog;

    @Override
    protected void readIntentExtras() {
        // getStringExtra returns null for an extra the intent lacks, so either field may be null.
        this.title = this.getIntent().getStringExtra("webview_title");
        this.url = this.getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initViews() {
        this.setTitle(this.title);
        this.setToolbarRightVisibility(View.INVISIBLE);
        this.pdfView = (PDFView) this.findViewById(R.id.pdf);
    }

    @Override
    protected void loadInitialData() {
        downloadPdf(url);
    }

    /**
     * The file name is the URL's last path segment: a URL whose path ends in /docs/guide.pdf is
     * stored as guide.pdf in the pdf folder of the external cache.
     */
    private void downloadPdf(final String url) {
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show();
        ApiService.downloadFile(url).subscribe(new Observer() {
            @Override
            public void onNext(@NonNull Object o) {
                ResponseBody responseBody = (ResponseBody) o;
                PDFActivity.this.loadingDialog.dismiss();
                File dir = new File(PDFActivity.this.getExternalCacheDir(), "pdf"); //it's your path to save file
                // Creates the folder on first use so the write below has a parent directory.
                if(!dir.exists()) {
                    dir.mkdirs();
                }
                final String lastPathSegment = Uri.parse(url).getLastPathSegment();
                // A failed write goes to onError, so the user sees the same failure toast, and the
                // method returns before any display.
                try {
                    WebCacheFileUtils.saveStreamToFile(dir.getPath(), lastPathSegment, responseBody.byteStream());
                } catch (java.io.IOException e) {
                    onError(e);
                    return;
                }
                // Display is posted to the UI thread because onNext may run on another thread. The
                // file is opened again from the same folder and name it was written to.
                PDFActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PDFActivity.this.loadingDialog.dismiss();
                        File pdf = new File(dir, lastPathSegment);
                        displayPdf(pdf);

                    }
                });

            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed download closes the loading dialog and shows a short message.
                PDFActivity.this.loadingDialog.dismiss();
                PDFActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PDFActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the saved file into the viewer with the library's default settings.
     */
    private void displayPdf(File pdf) {
        this.pdfView.fromFile(pdf).load();
    }

    public static void launch(Activity mActivity, String title, String url) {
        Intent intent = new Intent(mActivity, PDFActivity.class);
        intent.putExtra("webview_title", title);
        intent.putExtra("url", url);
        mActivity.startActivity(intent);
    }
}
