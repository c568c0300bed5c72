/*
 * Stateless shared listener for the negative button of DialogHelper.showCancelableConfirm; a click
 * forwards to DialogHelper.dismissOnConfirm, which only dismisses the dialog.
 */
package com.lantadex.huiyi.common.utils;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private static final DialogInterface.OnClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissOnConfirm(dialog, which);
    }
}
