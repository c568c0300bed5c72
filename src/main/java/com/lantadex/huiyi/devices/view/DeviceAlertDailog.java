/*
 * Builds a non-cancelable alert from the device_alert layout: a title, then either a text message
 * or a caller's view, and up to two buttons. Each setter stores a value and returns the builder.
 * create reads all the values once, so setter calls made afterwards do not change a dialog already
 * built. Button clicks only call the stored listeners with the dialog and a button constant; the
 * dialog stays open unless a listener dismisses it.
 */
package com.lantadex.huiyi.devices.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.RippleButton;

public class DeviceAlertDailog extends Dialog {
    /**
     * Creates a dialog window that uses the default dialog theme.
     * <p>
     * The supplied {@code context} is used to obtain the window manager and
     * base theme used to present the dialog.
     *
     * @param context the context in which the dialog should run
     */
    public DeviceAlertDailog(@NonNull Context context) {
        super(context);
    }



    /**
     * Used by create with the Dialog style resource.
     */
    public DeviceAlertDailog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class DeviceAlertBuilder {

        public RecyclerView recyclerView;
        private Context context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Both stay null until set. An empty message string is still non-null, so it wins over a
         * content view.
         */
        private String title, message;
        /**
         * A null text hides its button in create; text without a listener still shows the button.
         */
        private String positiveText, negativeText;
        private View contentView;

        public DeviceAlertBuilder(Context context) {
            this.context = context;
        }

        public DeviceAlertBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DeviceAlertBuilder setMessage(int message) {
            // The cast needs a plain string resource: getText returns a styled CharSequence for
            // strings with markup, and the cast would then throw ClassCastException. The other int
            // overloads here share this rule.
            this.message = (String) context.getText(message);
            return this;
        }

        public DeviceAlertBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public DeviceAlertBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Used only when no message is set.
         */
        public DeviceAlertBuilder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public DeviceAlertBuilder setPositiveButton(int positiveText,
                                                    DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public DeviceAlertBuilder setPositiveButton(String positiveText,
                                                    DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public DeviceAlertBuilder setNegativeButton(int negativeText,
                                                    DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public DeviceAlertBuilder setNegativeButton(String negativeText,
                                                    DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public DeviceAlertDailog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Final so the click listeners below can pass it to the callbacks.
            final DeviceAlertDailog dialog = new DeviceAlertDailog(context, R.style.Dialog);
            // Back key and outside taps do not close it; it closes only when code dismisses it.
            dialog.setCancelable(false);
            // Inflated with no parent, so the LayoutParams given to addContentView size it.
            View layout = inflater.inflate(R.layout.device_alert, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null or empty title leaves the layout's own title text in place.
            if(!TextUtils.isEmpty(title))
                ((TextView)layout.findViewById(R.id.tittle)).setText(title);
            // set the confirm button
            if (positiveText != null) {
                ((RippleButton)layout.findViewById(R.id.positivebutton)).setText(positiveText);
                // With text but no listener, the button shows but no click listener is attached
                // here.
                if (positiveListener != null) {
                    (layout.findViewById(R.id.positivebutton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positivebutton).setVisibility(
                        View.GONE);
            }

            // set the cancel button
            if (negativeText != null) {
                ((RippleButton)layout.findViewById(R.id.navagationbutton)).setText(negativeText);
                if (negativeListener != null) {
                    (layout.findViewById(R.id.navagationbutton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.navagationbutton).setVisibility(
                        View.GONE);
            }
            // The message takes priority: when both are set, the content view is ignored. When
            // neither is set, the message view is left as inflated.
            if (message != null) {
                // add the message to the message text view
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }



}
