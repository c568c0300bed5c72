/*
 * This listener needs no activity reference because its target,
 * IMChattingDrugActivity.dismissEndDialog, is static. Callers obtain it through get, since the
 * constructor is private.
 */
package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

/**
 * Stateless shared instance. The dialog and button value go to dismissEndDialog.
 */
final class DrugDialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Created eagerly when the class loads, so get never returns null.
     */
    private static final DrugDialogDismissListener INSTANCE = new DrugDialogDismissListener();

    private DrugDialogDismissListener() {}

    public static DialogInterface.OnClickListener get() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        IMChattingDrugActivity.dismissEndDialog(p0, p1);
    }
}
