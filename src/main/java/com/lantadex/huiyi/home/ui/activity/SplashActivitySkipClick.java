package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

/**
 * Forwards each click and its view to onSkipClick on the SplashActivity given to create.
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
        this.activity.onSkipClick(view);
    }
}
