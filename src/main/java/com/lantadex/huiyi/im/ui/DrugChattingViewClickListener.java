/*
 * Turns a view click into a call to IMChattingDrugActivity.startConsultFromView, passing the
 * clicked view through; create binds one activity.
 */
package com.lantadex.huiyi.im.ui;

import android.view.View;

final /* synthetic */ class DrugChattingViewClickListener implements View.OnClickListener {
    /**
     * A strong reference, so the activity stays reachable while a view still holds this listener.
     */
    private final IMChattingDrugActivity activity;

    private DrugChattingViewClickListener(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IMChattingDrugActivity activity) {
        return new DrugChattingViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.startConsultFromView(view);
    }
}
