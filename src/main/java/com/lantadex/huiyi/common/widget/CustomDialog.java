/*
 * Collects the title, message, button texts and listeners, cancelability and dismiss listener in a
 * Builder, and create() turns them into a dialog. newDialog supplies the instance, and a subclass
 * builder can override it to return its own dialog type. The dialog_custom layout is then inflated
 * and each part is bound or hidden. The tracked button setters wrap the given listener so that the
 * tap is recorded before it runs. Each create() call inflates a fresh view and dialog from the
 * Builder's current fields, so one Builder can be reused, and the same listener objects are shared
 * by every dialog it builds.
 */
package com.lantadex.huiyi.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;

/**
 * The app's dialog: a title, a message and up to two buttons (negative on the left, positive on
 * the right), built with CustomDialog.Builder. A button's listener gets the dialog and
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE; a button without a listener just closes the
 * dialog. Parts left unset are hidden.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Cancelable by default; create() passes this to Dialog.setCancelable, so the back key
         * closes the dialog unless this is set to false.
         */
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            return setTitle(context.getText(title));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getText(message));
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(text), listener);
        }

        /** A positive button whose taps are also recorded under the SPM code. */
        public Builder setTrackedPositiveButton(CharSequence text, String spm, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, tracked(spm, listener));
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(text), listener);
        }

        /** A negative button whose taps are also recorded under the SPM code. */
        public Builder setTrackedNegativeButton(CharSequence text, String spm, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, tracked(spm, listener));
        }

        /**
         * The wrapper records the click through SpmFactory first, then runs the listener or, when
         * there is none, dismisses the dialog itself. Because the wrapper is never null,
         * bindButton's own null-listener branch is not reached for tracked buttons, and the dialog
         * still closes.
         */
        private static DialogInterface.OnClickListener tracked(String spm, DialogInterface.OnClickListener listener) {
            return (dialog, which) -> {
                SpmFactory.createViewSpm().setSpm(spm).recordClick();
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            };
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /** The dialog that create() fills. */
        protected CustomDialog newDialog(Context context) {
            return new CustomDialog(context, R.style.Dialog);
        }

        public CustomDialog create() {
            CustomDialog dialog = newDialog(context);
            // Inflated without a root, so the layout's own root params are dropped; the width
            // comes instead from custom_dialog_width and the height wraps the content.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            dialog.setContentView(view, new ViewGroup.LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.custom_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Title and message hide when null or empty (TextUtils.isEmpty), while the buttons
            // below hide only when their text is null, so a button set with "" still shows, blank
            // but clickable.
            bindText((TextView) view.findViewById(R.id.custom_dialog_title), title);
            bindText((TextView) view.findViewById(R.id.custom_dialog_message), message);
            bindButton(dialog, (TextView) view.findViewById(R.id.custom_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) view.findViewById(R.id.custom_dialog_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider between the buttons appears only when both button texts are non-null;
            // for example, a dialog with only a positive button shows no divider.
            view.findViewById(R.id.custom_dialog_button_divider).setVisibility(
                    positiveText != null && negativeText != null ? View.VISIBLE : View.GONE);

            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }

        private static void bindText(TextView view, CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }

        private static void bindButton(CustomDialog dialog, TextView button, CharSequence text,
                                       DialogInterface.OnClickListener listener, int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // The listener receives this dialog and the which constant passed in, so one listener
            // shared by both buttons can tell them apart; it must dismiss the dialog itself if it
            // wants it closed.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
