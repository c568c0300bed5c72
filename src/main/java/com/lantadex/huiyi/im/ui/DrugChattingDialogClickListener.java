/*
 * Dialog button listener that forwards the dialog and the pressed button index to
 * IMChattingDrugActivity.confirmEndInquiry, letting that method branch on which button was chosen.
 */
package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

final /* synthetic */ class DrugChattingDialogClickListener implements DialogInterface.OnClickListener {
    private final IMChattingDrugActivity activity;

    private DrugChattingDialogClickListener(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(IMChattingDrugActivity activity) {
        return new DrugChattingDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Both arguments pass through unchanged, so the activity can dismiss or keep the same
        // dialog.
        this.activity.confirmEndInquiry(dialogInterface, which);
    }
}
