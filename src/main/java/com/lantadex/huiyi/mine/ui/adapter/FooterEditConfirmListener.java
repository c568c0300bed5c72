/*
 * Handles clicks on the confirm control of an input dialog by passing the EditText, the
 * AlertDialog and the clicked view to holder.verifyPassword, where the actual checking happens.
 * The three references are fixed at creation, so a listener serves only the dialog it was built
 * for.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框 Dialog 的确认点击事件
 */
final class FooterEditConfirmListener implements View.OnClickListener {

    private final SettingAdapter.FooterHolder holder;
    /**
     * Kept so that verifyPassword can read what the user typed when the click happens.
     */
    private final EditText text;
    private final AlertDialog dialog;

    private FooterEditConfirmListener(SettingAdapter.FooterHolder holder, EditText text, AlertDialog dialog) {
        this.holder = holder;
        this.text = text;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SettingAdapter.FooterHolder holder, EditText text, AlertDialog dialog) {
        return new FooterEditConfirmListener(holder, text, dialog);
    }

    @Override
    public void onClick(View v) {
        holder.verifyPassword(text, dialog, v);
    }
}
