/*
 * Wraps a non-cancelable AlertDialog that shows an icon and a message and can spin the icon. The
 * constructor builds the view and the dialog, then wires show and dismiss listeners. Showing the
 * dialog starts the rotation on the icon, and dismissing it cancels the rotation. When spin is
 * false no animation is created, so both hooks do nothing.
 */
package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantadex.huiyi.R;

public class LoadingDialog2 {

    /**
     * Null unless spin was requested, which is why startSpinning and stopSpinning check it first.
     */
    private Animation spinAnimation;

    private AlertDialog dialog;

    public LoadingDialog2(Context context, @DrawableRes int iconRes, @NonNull String message, boolean spin) {
        final View dialogView = View.inflate(context, R.layout.dialog_progress, null);
        final ImageView dialogIcon = (ImageView) dialogView.findViewById(R.id.dialog_icon);
        final TextView dialogMessage = (TextView) dialogView.findViewById(R.id.dialog_message);
        dialogIcon.setImageResource(iconRes);
        if (spin) {
            // One full turn around the icon's centre, at half its width and half its height. Each
            // turn takes 1500 ms at constant speed and repeats until it is cancelled.
            spinAnimation = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            spinAnimation.setInterpolator(new LinearInterpolator());
            spinAnimation.setDuration(1500);
            spinAnimation.setRepeatCount(Animation.INFINITE);
        }
        dialogMessage.setText(message);
        dialog = new AlertDialog
                .Builder(context, R.style.Dialog)
                .setView(dialogView)
                .create();
        // Back presses and outside touches will not close the dialog, so callers must call
        // dismiss.
        dialog.setCancelable(false);
        dialog.setOnShowListener(LoadingDialogShowListener.create(this, dialogIcon));
        dialog.setOnDismissListener(LoadingDialogDismissListener.create(this));
    }

    final void startSpinning(ImageView view, DialogInterface dialogInterface) {
        if (spinAnimation != null) {
            view.startAnimation(spinAnimation);
        }
    }

    final void stopSpinning(DialogInterface dialogInterface) {
        if (spinAnimation != null) {
            spinAnimation.cancel();
        }
    }

    public AlertDialog getDialog() {
        return this.dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
