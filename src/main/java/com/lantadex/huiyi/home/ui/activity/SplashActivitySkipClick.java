package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

/**
 * Forwards each click to goNext on the SplashActivity given to create, which skips the splash.
 */
final class SplashActivitySkipClick implements View.OnClickListener {
    private final SplashActivity activity;

    private SplashActivitySkipClick(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashActivitySkipClick(activity);
    }

    private static View.OnClickListener newInstance(SplashActivity activity) {
        return new SplashActivitySkipClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.goNext();
    }
}
