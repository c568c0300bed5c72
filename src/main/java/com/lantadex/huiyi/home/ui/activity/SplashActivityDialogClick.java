/*
 * Dialog button callback bound to one SplashActivity, which passes the dialog and its which value,
 * the button id or item position, to onExitConfirmed.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;

final class SplashActivityDialogClick implements DialogInterface.OnClickListener {
    private final SplashActivity activity;

    private SplashActivityDialogClick(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call builds a new listener holding a strong reference to the activity. The dialog is
     * not captured, because it arrives with each onClick.
     */
    public static DialogInterface.OnClickListener create(SplashActivity activity) {
        return new SplashActivityDialogClick(activity);
    }

    private static DialogInterface.OnClickListener newInstance(SplashActivity activity) {
        return new SplashActivityDialogClick(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onExitConfirmed(dialogInterface, i);
    }
}
