package com.lantadex.huiyi.common.widget;

import android.content.Context;

import com.lantadex.huiyi.R;

/**
 * The dialog about missed appointments (the "black list"): a CustomDialog with a title, the rule
 * text and the buttons to appeal or to close, built with BlackListDialog.Builder.
 */
public class BlackListDialog extends CustomDialog {

    private BlackListDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected CustomDialog newDialog(Context context) {
            return new BlackListDialog(context, R.style.Dialog);
        }
    }
}
