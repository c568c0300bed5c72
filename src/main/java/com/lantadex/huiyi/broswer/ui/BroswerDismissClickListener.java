/*
 * Routes a dialog button press to the static BroswerActivity.onCancelDialog; it holds no state, so
 * getInstance returns one shared instance made when the class loads.
 */
package com.lantadex.huiyi.broswer.ui;

import android.content.DialogInterface;

final class BroswerDismissClickListener implements DialogInterface.OnClickListener {
    private static final BroswerDismissClickListener INSTANCE = new BroswerDismissClickListener();

    private BroswerDismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BroswerActivity.onCancelDialog(dialog, which);
    }
}
