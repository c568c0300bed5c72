/*
 * Click listener that binds one SplashActivity to one CountDownTimer and calls onSkipClicked with
 * that timer and the clicked view on each click.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

final class SplashActivityTimerClick implements View.OnClickListener {
    private final SplashActivity activity;
    private final CountDownTimer timer;

    private SplashActivityTimerClick(SplashActivity activity, CountDownTimer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    /**
     * The timer is captured because a view click carries no reference to it. Since the field is
     * final, later clicks always get the timer given here, even if another one is started.
     */
    public static View.OnClickListener create(SplashActivity activity, CountDownTimer timer) {
        return new SplashActivityTimerClick(activity, timer);
    }

    private static View.OnClickListener newInstance(SplashActivity activity, CountDownTimer timer) {
        return new SplashActivityTimerClick(activity, timer);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSkipClicked(this.timer, view);
    }
}
