/*
 * Forwards every click on the attached view, with that view, to TipsActivity.onCloseClick; the
 * listener holds only the activity reference.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class TipsClickListener implements View.OnClickListener {

    private final TipsActivity activity;

    private TipsClickListener(TipsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TipsActivity activity) {
        return new TipsClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClick(view);
    }
}
