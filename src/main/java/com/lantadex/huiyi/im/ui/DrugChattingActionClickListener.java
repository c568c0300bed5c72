/*
 * Turns a view click into a call to IMChattingDrugActivity.openConsultH5, passing the clicked view
 * through; create binds one activity.
 */
package com.lantadex.huiyi.im.ui;

import android.view.View;

final /* synthetic */ class DrugChattingActionClickListener implements View.OnClickListener {
    /**
     * A strong reference, so the activity stays reachable while a view still holds this listener.
     */
    private final IMChattingDrugActivity activity;

    private DrugChattingActionClickListener(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IMChattingDrugActivity activity) {
        return new DrugChattingActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openConsultH5(view);
    }
}
