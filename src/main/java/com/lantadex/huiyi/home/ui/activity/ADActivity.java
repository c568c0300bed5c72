/*
 * Shows an advertising image as a popup and reports the ad. `launch` packs the image URL, the
 * redirect URL and the ad id into the Intent, and `onCreate` reads them back. `onCreate` then
 * loads the image with Glide, binds tracked click listeners to the cancel view and the image, and
 * calls `ApiService.reportAdResult` with the id. The cancel view only finishes the activity. A
 * click on the image that is not a fast double click finishes the activity and opens the redirect
 * URL, tagged with a tracking code, in the in-app browser.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;

public class ADActivity extends AppCompatActivity {

    private String url;
    private String redirectUrl;
    private int adId;

    private RelativeLayout contentLayout;
    private RoundedImageView dialogImage;
    private View cancelView;
    private View rootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        redirectUrl = getIntent().getStringExtra("redirect_url");
        // A missing "id" extra gives -1, and that value still goes to reportAdResult.
        adId = getIntent().getIntExtra("id", -1);
        // With this set, a touch outside the window does not finish the activity; the cancel view
        // or an image click closes it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_ad);
        contentLayout = findViewById(R.id.layout_content);
        dialogImage = findViewById(R.id.dialog_img);
        cancelView = findViewById(R.id.dialog_cancel);

        // The tracking wrapper sets the click listener and attaches the spm code to the view in
        // one chain.
        SpmFactory.createViewSpm().
                setSpm("android.homePageAdvertView.advert.cancel").
                setOnClickListener(this::closeAd).
                bindTo(cancelView);

        SpmFactory.createViewSpm().
                setSpm("android.homePageAdvertView.advert.image").
                setOnClickListener(this::onImageClick).
                bindTo(dialogImage);

        // 图片
        com.bumptech.glide.Glide.with(this)
                .asDrawable()
                .load(url)
                .into(dialogImage);
        // Both handlers are empty, so the report result and any error are dropped.
        ApiService.reportAdResult(adId)
                .subscribe(ADActivity::handleUrl, ADActivity::handleError);
    }

    static void handleUrl(String s) {
    }

    static void handleError(Throwable throwable) {
    }

    private void closeAd(View v) {
        finish();
    }

    /**
     * Fast repeat taps are filtered out so the browser does not open twice.
     */
    final void onImageClick(View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            finish();
            BroswerActivity.launch(this, AppUtils.appendSpm(redirectUrl, "android.home"));
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as the
     * application context.
     */
    public static void launch(Context context,String url,String redirectUrl,int id) {
        Intent i = new Intent(context, ADActivity.class);
        i.putExtra("url", url);
        i.putExtra("redirect_url", redirectUrl);
        i.putExtra("id", id);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
