/*
 * Sends every click on the attached view to MuYingIndexActivity.openLoveRemind with that view,
 * keeping no state besides the activity reference.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class MuYingIndexClickListener implements View.OnClickListener {

    private final MuYingIndexActivity activity;

    private MuYingIndexClickListener(MuYingIndexActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MuYingIndexActivity activity) {
        return new MuYingIndexClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openLoveRemind(view);
    }
}
