/*
 * Forwards each tap on a view to BroswerActivity.shareFromRight with the clicked view; it keeps
 * only the activity reference, set once through the private constructor via create.
 */
package com.lantadex.huiyi.broswer.ui;

import android.view.View;

final class BroswerShareClickListener implements View.OnClickListener {
    private final BroswerActivity activity;

    private BroswerShareClickListener(BroswerActivity broswerActivity) {
        this.activity = broswerActivity;
    }

    public static View.OnClickListener create(BroswerActivity broswerActivity) {
        return new BroswerShareClickListener(broswerActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.shareFromRight(view);
    }
}
