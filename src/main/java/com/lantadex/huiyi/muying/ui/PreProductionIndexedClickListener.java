/*
 * Each click calls saveToServer with the position fixed at creation and the clicked view.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class PreProductionIndexedClickListener implements View.OnClickListener {

    private final PreProductionActivity activity;
    private final int position;

    private PreProductionIndexedClickListener(PreProductionActivity activity, int position) {
        this.activity = activity;
        // The field is final, so a view moved to another position needs a new listener from
        // create.
        this.position = position;
    }

    public static View.OnClickListener create(PreProductionActivity activity, int position) {
        return new PreProductionIndexedClickListener(activity, position);
    }

    @Override
    public void onClick(View view) {
        activity.saveToServer(position, view);
    }
}
