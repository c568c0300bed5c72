/*
 * Finishes the given activity when a dialog it listens to is either clicked or cancelled, so one
 * instance can serve as both listeners of the same dialog.
 */
package com.lantadex.huiyi.zxing.in;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the activity when a dialog is confirmed or cancelled.
 */
final class ActivityFinisher implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activityToFinish;

    ActivityFinisher(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    private void run() {
        activityToFinish.finish();
    }
}
