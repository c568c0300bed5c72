/*
 * Click listener that holds an UpdateDialogBuilder and its UpdateDialog. Each click calls the
 * builder's onNegativeClicked with that dialog and the clicked view.
 */
package com.lantadex.huiyi.common.widget;

import android.view.View;

final class UpdateDialogPrimaryClickListener implements View.OnClickListener {

    private final UpdateDialog.UpdateDialogBuilder callback;
    private final UpdateDialog dialog;

    private UpdateDialogPrimaryClickListener(UpdateDialog.UpdateDialogBuilder callback, UpdateDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UpdateDialog.UpdateDialogBuilder callback, UpdateDialog dialog) {
        return new UpdateDialogPrimaryClickListener(callback, dialog);
    }

    @Override
    public void onClick(View v) {
        callback.onNegativeClicked(dialog, v);
    }

}
