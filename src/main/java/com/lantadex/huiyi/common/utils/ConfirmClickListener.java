/*
 * Positive-button listener for DialogHelper.showConfirm. Each call to of builds a new instance
 * that keeps the given activity. A click forwards to DialogHelper.finishAndDismiss, which finishes
 * that activity before it dismisses the dialog.
 */
package com.lantadex.huiyi.common.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    private ConfirmClickListener(Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener of(Activity activity) {
        return ofActivity(activity);
    }

    private static DialogInterface.OnClickListener ofActivity(Activity activity) {
        return new ConfirmClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.finishAndDismiss(activity, dialog, which);
    }
}
