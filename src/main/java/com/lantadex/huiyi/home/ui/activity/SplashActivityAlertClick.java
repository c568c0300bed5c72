/*
 * Click listener that binds one SplashActivity to one AlertDialog and calls onAgreed with that
 * dialog and the clicked view on each click.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.app.AlertDialog;
import android.view.View;

final class SplashActivityAlertClick implements View.OnClickListener {
    private final SplashActivity activity;
    private final AlertDialog dialog;

    private SplashActivityAlertClick(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Both references are fixed at creation, so a listener built for one dialog keeps passing that
     * same dialog even after another dialog is shown.
     */
    public static View.OnClickListener create(SplashActivity activity, AlertDialog dialog) {
        return new SplashActivityAlertClick(activity, dialog);
    }

    private static View.OnClickListener newInstance(SplashActivity activity, AlertDialog dialog) {
        return new SplashActivityAlertClick(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAgreed(this.dialog, view);
    }
}
