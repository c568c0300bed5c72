/*
 * Date picker dialog for the baby's birthday, built on PhoneDatePickerDialog. newInstance always
 * attaches a non-null argument Bundle. initView restyles the inherited top bar, the cancel and
 * confirm texts, and the title after the base setup.
 */
package com.lantadex.huiyi.muying.widget;

import android.os.Bundle;
import android.view.View;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.pickview.PhoneDatePickerDialog;

/**
 * <p>描述：选择日期的dialog</p>
 */

public class MuYingDateDialog extends PhoneDatePickerDialog {


    public static MuYingDateDialog newInstance(Bundle args) {
        MuYingDateDialog dateDialog = new MuYingDateDialog();
        // A null args value is replaced with an empty Bundle, so getArguments never returns null
        // for dialogs made here.
        if (args == null) {
            args = new Bundle();
        }
        dateDialog.setArguments(args);
        return dateDialog;
    }

    @Override
    protected void initView(View view) {
        // The styling calls come after super.initView, so they take effect over anything set
        // there.
        super.initView(view);
        topBar.setBackgroundResource(R.drawable.bg_shape_bottom_line);
        cancelText.setTextSize(14);
        cancelText.setTextColor(getResources().getColor(R.color.gray_999999));
        confirmText.setTextSize(14);
        confirmText.setText(getString(R.string.confirm_another));
        confirmText.setTextColor(getResources().getColor(R.color.color_4acade));
        // The title is 16sp; the two action texts are 14sp.
        titleText.setTextSize(16);
        titleText.setText(getString(R.string.baby_birthday));
        titleText.setTextColor(getResources().getColor(R.color.textColorPrimary));
    }
}
