package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the clicked-button value to onReconsultConfirm on the activity it was
 * created with.
 */
final class DrugDialogClickListener implements DialogInterface.OnClickListener {
    private final IMChattingDrugActivity activity;

    private DrugDialogClickListener(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(IMChattingDrugActivity activity) {
        return new DrugDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        activity.onReconsultConfirm(p0, p1);
    }
}
