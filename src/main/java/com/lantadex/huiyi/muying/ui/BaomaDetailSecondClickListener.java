/*
 * Click listener for BaomaDetailActivity that forwards each click, with its view, to
 * onAddBabyClick. It carries no state besides the activity supplied to the create factory.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class BaomaDetailSecondClickListener implements android.view.View.OnClickListener {
    private final BaomaDetailActivity activity;

    private BaomaDetailSecondClickListener(BaomaDetailActivity baomaDetailActivity) {
        this.activity = baomaDetailActivity;
    }

    public static View.OnClickListener create(BaomaDetailActivity baomaDetailActivity) {
        return new BaomaDetailSecondClickListener(baomaDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddBabyClick(view);
    }
}
