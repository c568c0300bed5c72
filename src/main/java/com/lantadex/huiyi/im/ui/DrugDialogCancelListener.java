/*
 * A stateless, shared dialog listener that holds no activity reference. The single INSTANCE
 * returned by get passes the dialog and button value to the static
 * IMChattingDrugActivity.dismissDialog.
 */
package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

final class DrugDialogCancelListener implements DialogInterface.OnClickListener {
    private static final DrugDialogCancelListener INSTANCE = new DrugDialogCancelListener();

    private DrugDialogCancelListener() {}

    public static DialogInterface.OnClickListener get() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        IMChattingDrugActivity.dismissDialog(p0, p1);
    }
}
