package com.lantadex.huiyi.mine.ui.adapter;

import android.content.DialogInterface;

/**
 * FooterHolder 对话框按钮的点击回调
 */
final class FooterDialogOkListener implements DialogInterface.OnClickListener {

    /**
     * One shared stateless instance; clicks go to static SettingAdapter.dismissDialog, so no holder
     * is retained.
     */
    private static final FooterDialogOkListener INSTANCE = new FooterDialogOkListener();

    private FooterDialogOkListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingAdapter.dismissDialog(dialog, which);
    }
}
