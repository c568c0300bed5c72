/*
 * Show listener that holds its owning LoadingDialog2 and the icon view. When the dialog appears,
 * it asks the owner to start spinning that icon.
 */
package com.lantadex.huiyi.common.widget;

import android.content.DialogInterface;
import android.widget.ImageView;

final class LoadingDialogShowListener implements DialogInterface.OnShowListener {

    private final LoadingDialog2 dialog;
    private final ImageView icon;

    private LoadingDialogShowListener(LoadingDialog2 dialog, ImageView icon) {
        this.dialog = dialog;
        this.icon = icon;
    }

    public static DialogInterface.OnShowListener create(LoadingDialog2 dialog, ImageView icon) {
        return new LoadingDialogShowListener(dialog, icon);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.startSpinning(icon, dialogInterface);
    }

}
