/*
 * Dialog sized to the display that hosts a CountView and starts a four-step countdown when it is
 * first created. The builder inflates the layout and hands the CountView to the dialog. It then
 * routes the view's finish and the dialog's dismissal to one CountDownCallback.
 */
package com.lantadex.huiyi.devices.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lantadex.huiyi.R;

public class ElectrocardCountDownDialog extends Dialog {

    CountView countView;

    public ElectrocardCountDownDialog(Activity context, CountView countView, int themeResId) {
        super(context, themeResId);
        this.countView = countView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs once, on the first show. The countdown starts there, and showing the
        // dialog again does not restart it.
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        // The window takes the full display size in pixels, both width and height.
        p.height = d.getHeight();
        getWindow().setAttributes(p);
        // With 4 the view shows 3, 2, 1 and 0 about a second apart and finishes around the fourth
        // second.
        countView.startCountDown(4);
    }

    /**
     * onFinish fires when the countdown ends. onDismiss fires on any dismissal.
     */
    public interface CountDownCallback {
        void onFinish();

        void onDismiss();
    }

    public static class CountDownDialogBuilder {

        private Activity activity;
        private CountDownCallback callback;
        private CountView countView;
        /**
         * Overwritten by each create, so the builder keeps only the latest dialog and view.
         */
        private ElectrocardCountDownDialog dialog;

        public CountDownDialogBuilder(Activity context) {
            this.activity = context;
        }

        public CountDownDialogBuilder setCallback(CountDownCallback callback) {
            this.callback = callback;
            return this;
        }

        public ElectrocardCountDownDialog create() {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_count_down, null);
            countView = (CountView) dialogView.findViewById(R.id.count_view);
            dialog = new ElectrocardCountDownDialog(activity, countView, R.style.Dialog);
            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(false);
            // Neither the back key nor outside taps close it, and finishing does not dismiss it;
            // the callback's owner must call dismiss.
            dialog.setCancelable(false);

            countView.setListener(new CountView.CountFinishListener() {
                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });

            // Dismissal detaches the CountView, which drops its listener, so onFinish does not
            // follow onDismiss.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if(callback!=null){
                        callback.onDismiss();
                    }
                }
            });

            return dialog;
        }
    }
}
