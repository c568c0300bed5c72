/*
 * Passes the Date chosen in a BaseDatePickerDialog unchanged to PreProductionActivity.setYourDate;
 * it implements the same interface as PreProductionDateConsumer but is wired to a different
 * setter.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.pickview.BaseDatePickerDialog;

import java.util.Date;

final class PreProductionDateListener implements BaseDatePickerDialog.OnDateSelectedListener {

    private final PreProductionActivity activity;

    private PreProductionDateListener(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static BaseDatePickerDialog.OnDateSelectedListener create(PreProductionActivity activity) {
        return new PreProductionDateListener(activity);
    }

    @Override
    public void onDateSelected(Date date) {
        activity.setYourDate(date);
    }
}
