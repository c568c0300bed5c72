/*
 * Each instance from create keeps a final reference to one IMChattingDrugActivity and passes the
 * dialog and the clicked-button value through unchanged. DrugDialogClickListener forwards to the
 * same method.
 */
package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

/**
 * Forwards clicks to onReconsultConfirm on the IMChattingDrugActivity instance it was created
 * with.
 */
final class DrugDialogOkListener implements DialogInterface.OnClickListener {
    private final IMChattingDrugActivity outer;

    private DrugDialogOkListener(IMChattingDrugActivity outer) {
        this.outer = outer;
    }

    public static DialogInterface.OnClickListener create(IMChattingDrugActivity outer) {
        return new DrugDialogOkListener(outer);
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        outer.onReconsultConfirm(p0, p1);
    }
}
