package com.lantadex.huiyi.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.lantadex.huiyi.common.api.entity.ShareBean;

/**
 * The share sheet as a dialog fragment: the bottom sheet of common.widget.ShareDialog with the
 * share targets (WeChat, Moments, Weibo, QQ, Qzone, copy link) for one ShareBean and a cancel
 * button.
 */
public class ShareDialog extends DialogFragment {

    private Activity activity;
    private ShareBean shareBean;

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    /** Shows the sheet for the page's share data. */
    public void show(FragmentManager manager, Activity activity, ShareBean shareBean) {
        this.activity = activity;
        this.shareBean = shareBean;
        show(manager, "share");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (activity == null || shareBean == null) {
            // Recreated by the system without its data: nothing to share.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return new com.lantadex.huiyi.common.widget.ShareDialog.ShareDialogBuilder(activity, shareBean)
                .setCancelButton("取消", ShareDialog::dismissSheet)
                .create();
    }

    private static void dismissSheet(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
