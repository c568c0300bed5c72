/*
 * Stateless shared listener that DialogHelper.showConfirm puts on the negative button; a click is
 * forwarded to DialogHelper.dismissOnCancel, which only dismisses the dialog.
 */
package com.lantadex.huiyi.common.utils;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private static final DialogInterface.OnClickListener INSTANCE = new
            CancelClickListener();

    private CancelClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissOnCancel(dialog, which);
    }
}
