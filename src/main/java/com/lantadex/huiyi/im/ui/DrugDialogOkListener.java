package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

/**
 * Forwards clicks to finishInquiryConfirm on the IMChattingDrugActivity$1 instance it was created
 * with.
 */
final class DrugDialogOkListener implements DialogInterface.OnClickListener {
    private final IMChattingDrugActivity$1 outer;

    private DrugDialogOkListener(IMChattingDrugActivity$1 outer) {
        this.outer = outer;
    }

    public static DialogInterface.OnClickListener create(IMChattingDrugActivity$1 outer) {
        return new DrugDialogOkListener(outer);
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        outer.finishInquiryConfirm(p0, p1);
    }
}
