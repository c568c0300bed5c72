/*
 * Routes each click on a view to openPrivacyPolicy on the SplashActivity passed to create, handing
 * the clicked view through.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class SplashActivityViewClick implements View.OnClickListener {
    private final SplashActivity activity;

    private SplashActivityViewClick(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener, and that listener keeps a strong reference to the given
     * activity as long as it is reachable.
     */
    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashActivityViewClick(activity);
    }

    private static View.OnClickListener newInstance(SplashActivity activity) {
        return new SplashActivityViewClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openPrivacyPolicy(view);
    }
}
