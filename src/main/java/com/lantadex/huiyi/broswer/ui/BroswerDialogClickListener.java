/*
 * Passes a dialog button press to BroswerActivity.onExitConfirmed, handing over the dialog and the
 * pressed button's index as received; the constructor is private, so instances are built only
 * through create.
 */
package com.lantadex.huiyi.broswer.ui;

import android.content.DialogInterface;

final class BroswerDialogClickListener implements DialogInterface.OnClickListener {
    private final BroswerActivity activity;

    private BroswerDialogClickListener(BroswerActivity broswerActivity) {
        this.activity = broswerActivity;
    }

    public static DialogInterface.OnClickListener create(BroswerActivity broswerActivity) {
        return new BroswerDialogClickListener(broswerActivity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onExitConfirmed(dialog, which);
    }
}
