/*
 * Stateless dialog button listener that forwards the dialog and pressed button index to the static
 * IMChattingActivity.dismissDialog.
 */
package com.lantadex.huiyi.im.ui;

import android.content.DialogInterface;

final /* synthetic */ class ChattingDialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the listener keeps no fields and the target method is
     * static.
     */
    private static final ChattingDialogCancelListener INSTANCE = new ChattingDialogCancelListener();

    private ChattingDialogCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        IMChattingActivity.dismissDialog(dialogInterface, which);
    }
}
