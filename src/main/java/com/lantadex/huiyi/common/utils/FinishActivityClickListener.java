/*
 * Positive-button listener for DialogHelper.showCancelableConfirm that holds the given Activity.
 * Each call to of builds a fresh instance, and a click forwards to
 * DialogHelper.finishAndDismissOnCancel, which finishes the activity and then dismisses the
 * dialog.
 */
package com.lantadex.huiyi.common.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    private FinishActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener of(Activity activity) {
        return ofActivity(activity);
    }

    private static DialogInterface.OnClickListener ofActivity(Activity activity) {
        return new FinishActivityClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.finishAndDismissOnCancel(activity, dialog, which);
    }
}
