/*
 * Option picker dialog whose title asks for the baby's sex, built on PhoneOptionsPickerDialog with
 * String levels. The factories always attach a non-null argument Bundle and write up to three
 * option levels into inherited fields. initView then restyles the top bar, the action texts and
 * the title after the base setup.
 */
package com.lantadex.huiyi.muying.widget;

import android.os.Bundle;
import android.view.View;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.pickview.PhoneOptionsPickerDialog;

import java.util.ArrayList;

/**
 * <p>描述：选择选项的Dialog</p>
 */

public class MuYingOptionsDialog extends PhoneOptionsPickerDialog<String, String, String> {


    /**
     * Only the first level is supplied here; levels two and three are passed as null.
     */
    public static MuYingOptionsDialog newInstance(Bundle args, ArrayList<String> options) {
        return newInstanceWithOptions(args, options, null, null);
    }

    /**
     * options2 is indexed by the first-level choice, and options3 by the first- and second-level
     * choices. This follows from the nesting of the list types. The lists are stored as given, not
     * copied here.
     */
    public static MuYingOptionsDialog newInstanceWithOptions(Bundle args, ArrayList<String> options, ArrayList<ArrayList<String>> options2, ArrayList<ArrayList<ArrayList<String>>> options3) {
        MuYingOptionsDialog optionsDialog = new MuYingOptionsDialog();
        // A null args value becomes an empty Bundle.
        if (args == null) {
            args = new Bundle();
        }
        optionsDialog.setArguments(args);
        optionsDialog.firstOptions = options;
        optionsDialog.secondOptions = options2;
        optionsDialog.thirdOptions = options3;
        return optionsDialog;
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
        titleText.setTextSize(16);
        // Only the title string differs from MuYingDateDialog's styling.
        titleText.setText(getString(R.string.baby_sex));
        titleText.setTextColor(getResources().getColor(R.color.textColorPrimary));
    }
}
