package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Serves MuYingIndexActivity2, not MuYingIndexActivity. Every click goes to handleClick with the
 * clicked view.
 */
final class MuYingIndexSubClickListener implements View.OnClickListener {

    private final MuYingIndexActivity2 activity;

    private MuYingIndexSubClickListener(MuYingIndexActivity2 activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MuYingIndexActivity2 activity) {
        return new MuYingIndexSubClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
