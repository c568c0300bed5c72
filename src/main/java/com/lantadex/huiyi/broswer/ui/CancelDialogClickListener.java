/*
 * Dismisses the dialog whose button was pressed, whatever the button index; having no state, it is
 * shared as a single instance returned by getInstance.
 */
package com.lantadex.huiyi.broswer.ui;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    private static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    private CancelDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
