/*
 * Wraps a caller's view in a dialog that neither the back key nor outside taps can close, so only
 * code dismisses it. It passes that dismissal on to an optional callback.
 */
package com.lantadex.huiyi.devices.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lantadex.huiyi.R;

public class ElectorcardTipDialog extends Dialog {
    public ElectorcardTipDialog(Context context) {
        super(context);
    }

    public ElectorcardTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public static class TipDialogBuilder {

        private Context context;
        private DismissCallback listener;
        private View contentView;

        public TipDialogBuilder(Context context) {
            this.context = context;
        }

        public TipDialogBuilder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public TipDialogBuilder setDismissListener(DismissCallback callback) {
            this.listener = callback;
            return this;
        }


        public ElectorcardTipDialog create() {
            final ElectorcardTipDialog dialog = new ElectorcardTipDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            // contentView must be set before create, since the builder inflates nothing of its
            // own.
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // listener is read from the builder when the dialog closes, so a callback set
                    // after create is still used and a null one is skipped.
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
            return dialog;
        }

    }

}
