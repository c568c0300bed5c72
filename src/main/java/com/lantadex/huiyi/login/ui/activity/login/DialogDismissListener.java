/*
 * A single shared, stateless dialog button listener. Each click hands the dialog and button index
 * unchanged to the static LoginActivity.dismissDialog.
 */
package com.lantadex.huiyi.login.ui.activity.login;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    private static final DialogDismissListener INSTANCE = new DialogDismissListener();

    private DialogDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        LoginActivity.dismissDialog(di, i);
    }
}
