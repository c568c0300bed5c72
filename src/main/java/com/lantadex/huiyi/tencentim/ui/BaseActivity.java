/*
 * Base Activity that logs each lifecycle callback and, on Lollipop or later, sets the status and
 * navigation bar colours from resources and turns on the light-bar flags. Subclasses get both
 * behaviours by calling through to super in their overrides.
 */
package com.lantadex.huiyi.tencentim.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.lantadex.huiyi.R;

public class BaseActivity extends Activity {

    /**
     * Built from BaseActivity.class rather than getClass(), so every subclass logs under the same
     * "BaseActivity" tag.
     */
    private static final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Each callback logs before calling super, so the log line comes before any work the
        // framework does for that stage.
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
// 取消半透明导航栏，设置状态栏和导航栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The translucent-navigation flag is cleared first because the window must not have
            // translucent navigation for the navigation bar colour set below to take effect.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            getWindow().setNavigationBarColor(getResources().getColor
                    (R.color.navigation_bar_color));
            //设置状态栏和导航栏为浅色模式
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView()
                    .getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        }
    }


    @Override
    protected void onStart() {
        Log.i(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause");
        super.onPause();

    }


    @Override
    protected void onStop() {
        Log.i(TAG, "onStop");
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }

}
