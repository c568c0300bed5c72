/*
 * Builds a one-button notice dialog. The builder inflates the disconnect layout once in its
 * constructor, and its chained setters write the title, the body text and the button's label and
 * click listener straight into the inflated views. build then hands that same view to a
 * TipDialogBuilder to create the dialog.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.R;

public class ElectrocardDisconnectDialog extends ElectorcardTipDialog {

    public ElectrocardDisconnectDialog(Context context) {
        super(context);
    }

    public static class DisconnectDialogBuilder {

        Context context;
        View view;
        TextView tvTitle;
        TextView tvContent;
        TextView btn;

        /**
         * Views are looked up here, so every setter works on the one inflated layout. A setter
         * called after build still changes these same view objects.
         */
        public DisconnectDialogBuilder(Context context) {
            this.context = context;
            this.view = View.inflate(context, R.layout.dialog_electrocard_disconnect, null);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            btn = view.findViewById(R.id.btn);
        }

        public DisconnectDialogBuilder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        public DisconnectDialogBuilder setContent(String content) {
            tvContent.setText(content);
            return this;
        }

        public DisconnectDialogBuilder setButton(String text, View.OnClickListener onClickListener) {
            btn.setText(text);
            btn.setOnClickListener(onClickListener);
            return this;
        }

        public ElectorcardTipDialog build() {
            return new TipDialogBuilder(context)
                    .setContentView(view)
                    .create();
        }
    }
}
