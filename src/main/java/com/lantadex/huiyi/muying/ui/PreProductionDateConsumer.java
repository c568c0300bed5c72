/*
 * Date picker callback that hands the Date picked in a BaseDatePickerDialog straight to
 * setLastMenstruation on the held activity.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.pickview.BaseDatePickerDialog;

import java.util.Date;

final class PreProductionDateConsumer implements BaseDatePickerDialog.OnDateSelectedListener {

    private final PreProductionActivity activity;

    private PreProductionDateConsumer(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static BaseDatePickerDialog.OnDateSelectedListener create(PreProductionActivity activity) {
        return new PreProductionDateConsumer(activity);
    }

    @Override
    public void onDateSelected(Date date) {
        // The date goes to setLastMenstruation, unlike PreProductionDateListener, which sends its
        // date to setYourDate.
        activity.setLastMenstruation(date);
    }
}
