/*
 * Passes the three indices picked in a BaseOptionsPickerDialog, plus a list bound at creation, to
 * onCycleSelected.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.pickview.BaseOptionsPickerDialog;

import java.util.ArrayList;

final class PreProductionOptionsListener implements BaseOptionsPickerDialog.OnOptionsSelectedListener {

    private final PreProductionActivity activity;
    private final ArrayList options;

    private PreProductionOptionsListener(PreProductionActivity activity, ArrayList options) {
        this.activity = activity;
        // The list is stored by reference, so onCycleSelected sees the list as it is when the user
        // selects, not as it was at creation.
        this.options = options;
    }

    public static BaseOptionsPickerDialog.OnOptionsSelectedListener create(PreProductionActivity activity, ArrayList options) {
        return new PreProductionOptionsListener(activity, options);
    }

    @Override
    public void onOptionsSelected(int first, int second, int third) {
        activity.onCycleSelected(options, first, second, third);
    }
}
