/*
 * Dialog button callback that passes the dialog and its which value, the button id or item
 * position, to the static PrivacyAgreementActivtiy.dismissDialog. It uses one shared stateless
 * instance.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;

final class PrivacyAgreementDialogConfirm implements DialogInterface.OnClickListener {
    private static final PrivacyAgreementDialogConfirm INSTANCE = new PrivacyAgreementDialogConfirm();

    private PrivacyAgreementDialogConfirm() {
    }

    public static DialogInterface.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PrivacyAgreementActivtiy.dismissDialog(dialogInterface, i);
    }
}
