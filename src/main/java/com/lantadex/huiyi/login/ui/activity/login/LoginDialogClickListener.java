/*
 * Dialog button listener bound to one LoginActivity when create is called. Each click passes the
 * dialog and button index to that activity's onDialPhone, which holds the actual handling.
 */
package com.lantadex.huiyi.login.ui.activity.login;

import android.content.DialogInterface;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    private final LoginActivity activity;

    private LoginDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(LoginActivity activity) {
        return new LoginDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        activity.onDialPhone(di, i);
    }
}
