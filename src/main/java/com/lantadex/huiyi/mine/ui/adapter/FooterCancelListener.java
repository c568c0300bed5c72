package com.lantadex.huiyi.mine.ui.adapter;

import android.content.DialogInterface;

/**
 * FooterHolder 对话框按钮的点击回调
 */
final class FooterCancelListener implements DialogInterface.OnClickListener {

    /**
     * A single stateless instance is shared, and every click goes to static
     * SettingAdapter.dismissDialogQuietly with the dialog and button index.
     */
    private static final FooterCancelListener INSTANCE = new FooterCancelListener();

    private FooterCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingAdapter.dismissDialogQuietly(dialog, which);
    }
}
