/*
 * Builds a themed two-button dialog from the dialog_update layout. The builder collects title,
 * message and click listeners, then create() inflates the layout, fills its text views and wires
 * the buttons to the listeners. create() reads the builder fields once, so setters called
 * afterwards do not change a dialog already built.
 */
package com.lantadex.huiyi.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantadex.huiyi.R;

public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class UpdateDialogBuilder {
        private String title;
        private String message;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private Context context;

        public UpdateDialogBuilder(Context context) {
            this.context = context;
        }

        public UpdateDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public UpdateDialogBuilder setMessage(int message) {
            // The cast requires the string resource to be plain text, not styled; setTitle(int)
            // below has the same requirement.
            this.message = (String) context.getText(message);
            return this;
        }

        public UpdateDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public UpdateDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UpdateDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public UpdateDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Title and message are set even when never given, in which case TextView shows them as
         * empty.
         */
        public UpdateDialog create() {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UpdateDialog dialog = new UpdateDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_update, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.dialog_tittle)).setText(title);
            ((TextView) layout.findViewById(R.id.dialog_detail)).setText(message);
            // Without a positive listener the confirm button stays visible but gets no click
            // handler here; without a negative listener the cancel button is removed from the
            // layout.
            if (positiveListener != null) {
                layout.findViewById(R.id.dialog_confirm).setOnClickListener(v -> onPositiveClicked(dialog, v));
            }
            if (negativeListener != null) {
                layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> onNegativeClicked(dialog, v));
            } else {
                layout.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // Touches outside do not close the dialog, though the default cancelable state still
            // lets the back key cancel it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Neither handler dismisses the dialog; closing it is up to the listener, which receives
         * the dialog and the matching DialogInterface button constant.
         */
        final void onPositiveClicked(UpdateDialog dialog, View v) {
            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }

        final void onNegativeClicked(UpdateDialog dialog, View v) {
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
