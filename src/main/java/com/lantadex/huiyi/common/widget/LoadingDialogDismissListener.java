/*
 * Dismiss listener that tells its owning LoadingDialog2 to stop the spin animation each time the
 * dialog is dismissed, passing the dialog interface along.
 */
package com.lantadex.huiyi.common.widget;

import android.content.DialogInterface;

final class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {

    private final LoadingDialog2 dialog;

    private LoadingDialogDismissListener(LoadingDialog2 dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnDismissListener create(LoadingDialog2 dialog) {
        return new LoadingDialogDismissListener(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.stopSpinning(dialogInterface);
    }

}
