/*
 * Builds and shows CustomDialog instances through CustomDialog.Builder, either with fixed Chinese
 * title and button texts or with text, resource ids and listeners from the caller. The fixed
 * variants use this package's small listener classes, whose onClick methods call back into the
 * package-private static methods here. dismissDialog, dismissOnCancel and dismissOnConfirm only
 * dismiss the dialog, while finishAndDismiss and finishAndDismissOnCancel first finish the stored
 * Activity. Every public method shows the dialog as soon as it is built, and createDialog and
 * createDialogRes also return it.
 */
package com.lantadex.huiyi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.lantadex.huiyi.common.widget.CustomDialog;

public class DialogHelper {
    /**
     * Single-button alert; the shared AcknowledgeClickListener only closes the dialog and leaves
     * the activity running.
     */
    public static void showAlert(Activity activity, String alert) {
        new CustomDialog.Builder(activity).setTitle("提醒").setMessage(alert)
                .setPositiveButton("我知道了", AcknowledgeClickListener.getInstance()).create()
                .show();
    }

    /**
     * The which argument is not read, so every button wired to this method behaves the same.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Confirming finishes activity and then dismisses the dialog; cancelling only dismisses it.
     */
    public static void showConfirm(Activity activity, String confirm) {
        new CustomDialog.Builder(activity)
                .setTitle("提醒")
                .setMessage(confirm)
                .setPositiveButton("确定", ConfirmClickListener.of(activity))
                .setNegativeButton("取消", CancelClickListener.getInstance())
                .create().show();
    }

    static void finishAndDismiss(Activity activity, DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }

    static void dismissOnCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Same button behaviour as showConfirm, routed through FinishActivityClickListener and
     * DismissClickListener; cancelable is passed to the Builder's setCancelable.
     */
    public static void showCancelableConfirm(Activity activity,
                                             String confirm,
                                             boolean cancelable) {

        new CustomDialog.Builder(activity).setTitle("提醒").setMessage(confirm)
                .setPositiveButton("确定", FinishActivityClickListener.of(activity))
                .setNegativeButton("取消", DismissClickListener.getInstance())
                .setCancelable(cancelable).create()
                .show();

    }

    /**
     * Reached from the positive button of showCancelableConfirm through
     * FinishActivityClickListener; the activity is finished before the dialog is dismissed.
     */
    static void finishAndDismissOnCancel(Activity activity, DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }

    /**
     * Reached from the negative button of showCancelableConfirm through DismissClickListener.
     */
    static void dismissOnConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Two-button dialog with caller texts and listeners. Unlike createDialog, it sets neither
     * cancelable nor a dismiss listener and returns nothing.
     */
    public static void showDialog(Context context, String title, String message,
                                  String positiveText, DialogInterface.OnClickListener
                                          positiveTextClickListener,
                                  String negativeText, DialogInterface.OnClickListener negativeTextClickListener) {
        new CustomDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveTextClickListener)
                .setNegativeButton(negativeText, negativeTextClickListener)
                .create().show();
    }

    /**
     * Resource-id variant of showDialog; the ints go to the Builder's int overloads.
     */
    public static void showDialogRes(Context context, int title, int message, int positiveText,
                                     DialogInterface.OnClickListener positiveTextClickListener,
                                     int negativeText, DialogInterface.OnClickListener negativeTextClickListener) {

        new CustomDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveTextClickListener)
                .setNegativeButton(negativeText, negativeTextClickListener)
                .create().show();

    }

    public static void showCancelableDialog(Context context, String title, String message,
                                            String confirm,
                                            DialogInterface.OnClickListener confirmClickListener,
                                            String cancel,
                                            DialogInterface.OnClickListener cancelClickListener,
                                            boolean cancelable) {
        // Passes null as the dismiss listener and drops the returned dialog.
        createDialog(context, title, message, confirm, confirmClickListener, cancel,
                cancelClickListener, null, cancelable);
    }

    public static CustomDialog createDialog(Context context, String title, String message,
                                            String confirm,
                                            DialogInterface.OnClickListener confirmClickListener,
                                            String cancel,
                                            DialogInterface.OnClickListener cancelClickListener,
                                            DialogInterface.OnDismissListener dismisslistener, boolean cancelable) {
        CustomDialog create = new CustomDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setPositiveButton(confirm, confirmClickListener)
                .setNegativeButton(cancel, cancelClickListener)
                .setCancelable(cancelable)
                .setOnDismissListener(dismisslistener)
                .create();
        // show() runs before the return, so callers get a dialog that is already showing and can
        // keep it to dismiss later.
        create.show();
        return create;
    }

    /**
     * Resource-id counterpart of createDialog, with the same build, show and return order.
     */
    public static CustomDialog createDialogRes(Context context, int title, int message,
                                               int confirm,
                                               DialogInterface.OnClickListener confirmClickListener,
                                               int cancel,
                                               DialogInterface.OnClickListener cancelClickListener,
                                               DialogInterface.OnDismissListener dismisslistener,
                                               boolean cancelable) {

        CustomDialog create = new CustomDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(confirm, confirmClickListener)
                .setNegativeButton(cancel, cancelClickListener)
                .setCancelable(cancelable)
                .setOnDismissListener(dismisslistener)
                .create();
        create.show();
        return create;

    }


}
