/*
 * Dialog button callback that hands the dialog and the pressed button value to
 * holder.confirmLogout, which decides what each button does.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.content.DialogInterface;

/**
 * 对话框按钮的点击回调，交给 FooterHolder 处理
 */
final class FooterDialogListener implements DialogInterface.OnClickListener {

    private final SettingAdapter.FooterHolder holder;

    private FooterDialogListener(SettingAdapter.FooterHolder holder) {
        this.holder = holder;
    }

    public static DialogInterface.OnClickListener create(SettingAdapter.FooterHolder holder) {
        return new FooterDialogListener(holder);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is passed on unchanged, whether it is a button constant or an item index.
        holder.confirmLogout(dialog, which);
    }
}
