/*
 * Routes each click on a view to onSplashClick on the SplashActivity passed to create, with the
 * clicked view.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class SplashActivityClick implements View.OnClickListener {
    private final SplashActivity activity;

    private SplashActivityClick(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener, and that listener keeps a strong reference to the given
     * activity as long as it is reachable.
     */
    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashActivityClick(activity);
    }

    private static View.OnClickListener newInstance(SplashActivity activity) {
        return new SplashActivityClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSplashClick(view);
    }
}
