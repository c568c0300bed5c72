/*
 * Stateless listener shared through one static instance; a click hands the dialog to
 * DialogHelper.dismissDialog, which dismisses it whatever button fired.
 */
package com.lantadex.huiyi.common.utils;

import android.content.DialogInterface;

final class AcknowledgeClickListener implements DialogInterface.OnClickListener {
    private static final DialogInterface.OnClickListener INSTANCE = new AcknowledgeClickListener();

    private AcknowledgeClickListener() {

    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(dialog, which);
    }
}
