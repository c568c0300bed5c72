/*
 * Dialog click listener for the help dialog's confirm button; it forwards the dialog and the
 * clicked button index to the activity, which dismisses the dialog and starts the CALL_PHONE
 * permission request.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.view;

import android.content.DialogInterface;

final class RequestCallPermissionListener implements DialogInterface.OnClickListener {
    private final ResetPhoneNum1Activity activity;

    private RequestCallPermissionListener(ResetPhoneNum1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestCallPhonePermission(dialog, which);
    }

    public static DialogInterface.OnClickListener create(ResetPhoneNum1Activity activity) {
        return new RequestCallPermissionListener(activity);
    }
}
