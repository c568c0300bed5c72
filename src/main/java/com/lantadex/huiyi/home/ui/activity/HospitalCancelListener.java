/*
 * Relays a dialog's cancel event, with the cancelled DialogInterface, to
 * HospitalActivity.onCorpCancel. The private constructor leaves create as the only way to build
 * one for an activity.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;

final class HospitalCancelListener implements DialogInterface.OnCancelListener {
    private final HospitalActivity activity;

    private HospitalCancelListener(HospitalActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnCancelListener create(HospitalActivity activity) {
        return new HospitalCancelListener(activity);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onCorpCancel(dialog);
    }
}
