package com.lantadex.huiyi.mine.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * 自定义 Dialog 中控件的点击回调
 */
final class FooterDialogClickListener implements View.OnClickListener {

    /**
     * Keeps the AlertDialog it was created for and hands it, with the clicked view, to
     * SettingAdapter.dismissAlertDialog.
     */
    private final AlertDialog dialog;

    private FooterDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AlertDialog dialog) {
        return new FooterDialogClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        SettingAdapter.dismissAlertDialog(dialog, v);
    }
}
