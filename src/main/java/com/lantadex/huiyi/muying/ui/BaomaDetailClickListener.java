/*
 * Click listener that calls BaomaDetailActivity.onSwitchBaomaClick with the clicked view. It holds
 * only the activity reference given to create and does nothing else.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class BaomaDetailClickListener implements android.view.View.OnClickListener {
    private final BaomaDetailActivity activity;

    private BaomaDetailClickListener(BaomaDetailActivity baomaDetailActivity) {
        this.activity = baomaDetailActivity;
    }

    public static View.OnClickListener create(BaomaDetailActivity baomaDetailActivity) {
        return new BaomaDetailClickListener(baomaDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSwitchBaomaClick(view);
    }
}
