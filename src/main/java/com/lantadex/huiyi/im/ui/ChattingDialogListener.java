/*
 * Turns a dialog button click into a call to IMChattingActivity.onConfirmEnd, passing the dialog
 * and the button value unchanged. Create binds each new instance to one activity for its whole
 * lifetime.
 */
package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

final class ChattingDialogListener implements DialogInterface.OnClickListener {
    private final IMChattingActivity activity;

    private ChattingDialogListener(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(IMChattingActivity activity) {
        return new ChattingDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        activity.onConfirmEnd(p0, p1);
    }
}
