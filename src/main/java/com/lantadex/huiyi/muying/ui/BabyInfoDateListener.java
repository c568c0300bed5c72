/*
 * Adapts a date picker selection to BabyInfoActivity by handing each selected Date unchanged to
 * setBirthdayText. The private constructor leaves create as the only way to build one, and the
 * listener keeps the activity reference for as long as it lives.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.pickview.BaseDatePickerDialog;

import java.util.Date;

final class BabyInfoDateListener implements BaseDatePickerDialog.OnDateSelectedListener {
    private final BabyInfoActivity activity;

    private BabyInfoDateListener(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static BaseDatePickerDialog.OnDateSelectedListener create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoDateListener(babyInfoActivity);
    }

    @Override
    public void onDateSelected(Date date) {
        this.activity.setBirthdayText(date);
    }
}
