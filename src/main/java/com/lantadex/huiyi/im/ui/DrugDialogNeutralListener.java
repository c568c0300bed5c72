/*
 * It holds no activity reference, so the one eagerly created INSTANCE can be reused by every
 * dialog, and the dialog and button value pass through unchanged. It forwards to the same method
 * as DrugDialogCancelListener.
 */
package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

/**
 * Stateless shared instance. Clicks go to the static IMChattingDrugActivity.dismissDialog.
 */
final class DrugDialogNeutralListener implements DialogInterface.OnClickListener {
    private static final DrugDialogNeutralListener INSTANCE = new DrugDialogNeutralListener();

    private DrugDialogNeutralListener() {}

    public static DialogInterface.OnClickListener get() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        IMChattingDrugActivity.dismissDialog(p0, p1);
    }
}
