/*
 * Routes a dialog item click to HospitalActivity.onCorpSelected. The handler receives the list
 * captured at creation together with the dialog and the clicked index which. The list is held by
 * reference, not copied.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;

import java.util.List;

final class HospitalDialogClickListener implements DialogInterface.OnClickListener {
    private final HospitalActivity activity;

    private final List list;

    private HospitalDialogClickListener(HospitalActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public static DialogInterface.OnClickListener create(HospitalActivity activity, List list) {
        return new HospitalDialogClickListener(activity, list);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onCorpSelected(list, dialog, which);
    }
}
