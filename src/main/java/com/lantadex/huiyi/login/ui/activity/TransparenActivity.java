/*
 * Shows a bottom-anchored dialog-style activity that loads a verification web page for a phone
 * number. The phone number comes in through launch's intent extra and is appended to the page URL.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, and closes itself
 * when a ShareInfo event arrives.
 */
package com.lantadex.huiyi.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.jsbrige.BridgeWebView;
import com.lantadex.huiyi.common.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransparenActivity extends AppCompatActivity implements BridgePageHost {
    BridgeWebView webView;
    String phoneNum;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Touches outside the window do not dismiss the page.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.pop_webview);
        //设置高度
        WindowManager.LayoutParams params= getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // Only in portrait is the width taken from the theme's layout_width, with match-parent as
        // the fallback.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏
            TypedArray a = obtainStyledAttributes(new int[] {android.R.attr.layout_width});
            try {
                params.width = a.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT);
            } finally {
                a.recycle();
            }
        }
        getWindow().setAttributes(params);
        phoneNum = getIntent().getStringExtra("phoneNum");

        loadVerifyPage();
    }

    private void loadVerifyPage() {
        webView = (BridgeWebView) findViewById(R.id.webView);
        // Cache and history are cleared before loading, so each launch fetches the page fresh.
        webView.clearCache(true);
        webView.clearHistory();
        //webView的背景设置为透明色
        webView.setBackgroundColor(0x00000000);
        webView.getBackground().setAlpha(0);
        // The page path includes the H5 version from AppConfig, or its default, under the static
        // host.
        String url = AppUtils.appendUnionId(ApiUrls.getStaticHost()+"examplecorp/h5-cli/"+AppConfig.getInstance().getH5VersionOrDefault()+"/verification.html");

        // The phone number is added with "&" as an extra query parameter.
        webView.loadUrl(url+"&phoneNum="+phoneNum);

    }
    public static void launch(Context context,String phoneNum) {
        Intent intent = new Intent(context, TransparenActivity.class);
        intent.putExtra("phoneNum",phoneNum);
        context.startActivity(intent);
    }

    @Override
    public boolean isActive() {
        // Tells the bridge that the page is usable until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * The navigation, cache, reload and photo hooks of BridgePageHost are empty here.
     */
    @Override
    public void back(boolean clear) {

    }

    @Override
    public void clearBackStack() {

    }

    @Override
    public void refreshPrevious(boolean clear, String params) {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void uploadPhoto(boolean camera, UploadCallback callback) {

    }
    /**
     * Delivered on the main thread; the event's fields are read into locals and the activity then
     * finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VerifySuccessEvent(EventModels.ShareInfo event) {
        String paritentUrl = event.avatar;
        String confirmUrl = event.title;
        String phoneNum=event.id;
        String remoteVerifyCode = event.name;
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
