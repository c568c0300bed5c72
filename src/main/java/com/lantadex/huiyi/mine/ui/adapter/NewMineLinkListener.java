/*
 * ViewClickCallback that hands each clicked view to adapter.onLoginViewClick. It keeps only the
 * adapter reference.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.common.widget.ViewClickCallback;

/**
 * 我的页面的视图点击回调
 */

final class NewMineLinkListener implements ViewClickCallback {

    private final NewMineAdapter adapter;

    private NewMineLinkListener(NewMineAdapter adapter) {
        this.adapter = adapter;
    }

    public static ViewClickCallback create(NewMineAdapter adapter) {
        return new NewMineLinkListener(adapter);
    }


    /**
     * Nothing is filtered here; every callback reaches the adapter.
     */
    @Override
    public void onClick(View v) {
        adapter.onLoginViewClick(v);
    }
}
