/*
 * Static wrappers around DialogHelper.createDialog that fill in defaults for a two-button
 * CustomDialog. The shorter overloads chain into the seven-argument one, which supplies a fixed
 * right-hand button labelled 退出测量 that closes the dialog and finishes the calling activity. The
 * overloads taking rightText pass the caller's own right button instead.
 */
package com.lantadex.huiyi.devices.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.common.widget.CustomDialog;

public class CustomDialogHelper {

    public static CustomDialog showDialog(Activity activity, String description, String hint, String leftText, DialogInterface.OnClickListener listener) {
        // Defaults stopTest to false.
        return showDialog(activity, description, hint, leftText, listener, false);
    }
    public static CustomDialog showDialog(Activity activity, String description, String hint, String leftText, DialogInterface.OnClickListener listener, boolean stopTest) {
        // Passes no dismiss listener.
        return showDialog(activity, description, hint, leftText, listener, null, stopTest);
    }
    public static CustomDialog showDialog(Activity activity, String description, String hint, String leftText, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener, boolean stopTest) {
        // The right button's handler captures activity, so pressing it dismisses the dialog and
        // then ends the activity that showed it.
        return DialogHelper.createDialog(activity, description, hint, leftText, listener, "退出测量", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        }, dismissListener, stopTest);
    }

    /**
     * Caller-supplied right button, with no dismiss listener and stopTest false.
     */
    public static CustomDialog showDialog(Activity activity, String description, String hint, String leftText, DialogInterface.OnClickListener listener, String rightText, DialogInterface.OnClickListener rightListener) {
        return DialogHelper.createDialog(activity, description, hint, leftText, listener, rightText, rightListener, null, false);
    }
    public static CustomDialog showDialog(Activity activity, String description, String hint, String leftText, DialogInterface.OnClickListener listener, String rightText, DialogInterface.OnClickListener rightListener, DialogInterface.OnDismissListener dismissListener, boolean stopTest) {
        return DialogHelper.createDialog(activity, description, hint, leftText, listener, rightText, rightListener, dismissListener, stopTest);
    }
}
