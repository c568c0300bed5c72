/*
 * Builds a two-button error dialog in the same way as the one-button notice. The constructor
 * inflates the error layout and finds the title, content, left-button and right-button views, and
 * chained setters fill in their text and click listeners. build passes the inflated view to a
 * TipDialogBuilder and returns the dialog it creates.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.R;

public class ElectrocardErrorDialog extends ElectorcardTipDialog {

    public ElectrocardErrorDialog(Context context) {
        super(context);
    }

    public static class ErrorDialogBuilder {

        Context context;
        View view;
        TextView tvTitle;
        TextView tvContent;
        TextView btn_reconnect;
        TextView btn_reselect;

        public ErrorDialogBuilder(Context context) {
            this.context = context;
            this.view = View.inflate(context, R.layout.dialog_electrocard_error, null);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            // The fields named for reconnect and reselect hold the layout's left and right
            // buttons. setLeftButton and setRightButton are the only way to set their text and
            // listeners.
            btn_reconnect = view.findViewById(R.id.btn_left);
            btn_reselect = view.findViewById(R.id.btn_right);
        }

        public ErrorDialogBuilder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        public ErrorDialogBuilder setContent(String content) {
            tvContent.setText(content);
            return this;
        }

        public ErrorDialogBuilder setLeftButton(String text, View.OnClickListener onClickListener) {
            btn_reconnect.setText(text);
            btn_reconnect.setOnClickListener(onClickListener);
            return this;
        }

        public ErrorDialogBuilder setRightButton(String text, View.OnClickListener onClickListener) {
            btn_reselect.setText(text);
            btn_reselect.setOnClickListener(onClickListener);
            return this;
        }

        public ElectorcardTipDialog build() {
            return new TipDialogBuilder(context)
                    .setContentView(view)
                    .create();
        }
    }
}
