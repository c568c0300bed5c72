/*
 * Dialog button callback that passes the dialog and its which value, the button id or item
 * position, to the static PrivacyAgreementActivtiy.exitApp. It uses one shared stateless instance.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;

final class PrivacyAgreementDialogDismiss implements DialogInterface.OnClickListener {
    private static final PrivacyAgreementDialogDismiss INSTANCE = new PrivacyAgreementDialogDismiss();

    private PrivacyAgreementDialogDismiss() {
    }

    public static DialogInterface.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PrivacyAgreementActivtiy.exitApp(dialogInterface, i);
    }
}
