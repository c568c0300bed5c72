/*
 * Forwards each tap on a view to BroswerActivity.onCloseClick with the clicked view; the
 * constructor is private, so instances are built only through create.
 */
package com.lantadex.huiyi.broswer.ui;

import android.view.View;

final class BroswerActivityClickListener implements View.OnClickListener {
    private final BroswerActivity activity;

    private BroswerActivityClickListener(BroswerActivity broswerActivity) {
        this.activity = broswerActivity;
    }

    public static View.OnClickListener create(BroswerActivity broswerActivity) {
        return new BroswerActivityClickListener(broswerActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onCloseClick(view);
    }
}
