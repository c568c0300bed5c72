/*
 * Provides a dialog whose show widens its window to the display width with a popup animation. A
 * builder puts a caller's view into a non-cancelable dialog. The builder returns an
 * ElectorcardTipDialog, so the widening applies only to instances of this class made through its
 * constructors.
 */
package com.lantadex.huiyi.devices.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lantadex.huiyi.R;

public class ElectrocardConnectingDialog extends Dialog {
    public ElectrocardConnectingDialog(Context context) {
        super(context);
    }

    public ElectrocardConnectingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Widens the window to the full display width in pixels. If this fails, the error is printed
     * and the dialog still shows with default window settings.
     */
    @Override
    public void show() {
        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.CENTER);
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // Width of the default display in pixels; the height keeps its value from the window
            // attributes.
            p.width = d.getWidth();
            getWindow().setAttributes(p);
        }catch(Exception e){
            e.printStackTrace();
        }
        super.show();
    }

    public static class ConnectingDialogBuilder {

        private Context context;
        private View contentView;

        public ConnectingDialogBuilder(Context context) {
            this.context = context;
        }

        public ConnectingDialogBuilder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public ElectorcardTipDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ElectorcardTipDialog dialog = new ElectorcardTipDialog(context, R.style.Dialog);
            // Neither outside taps nor the back key close it.
            dialog.setCanceledOnTouchOutside(false);
            // contentView must be set before create, and no dismiss callback is wired here.
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            return dialog;
        }

    }

}
