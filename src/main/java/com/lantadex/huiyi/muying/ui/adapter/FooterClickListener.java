/*
 * Click handler for a footer in the index list. It holds the footer data, its position and a
 * TextView chosen when it was created. A click calls MuYingIndexAdapter.toggleFooter with that
 * stored TextView and also with the view that was actually clicked.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.common.api.entity.FooterData;

/**
 * <p>描述：底部点击</p>
 */
final class FooterClickListener implements View.OnClickListener {

    private final MuYingIndexAdapter adapter;
    private final FooterData data;
    private final int position;
    /**
     * This is the TextView handed to create. It is kept apart from the clicked view so that
     * toggleFooter can receive both, even when they differ.
     */
    private final TextView view;

    private FooterClickListener(MuYingIndexAdapter adapter, FooterData data, int position, TextView view) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
        this.view = view;
    }

    public static View.OnClickListener create(MuYingIndexAdapter adapter, FooterData data, int position, TextView view) {
        return new FooterClickListener(adapter, data, position, view);
    }

    @Override
    public void onClick(View view) {
        // this.view is the stored TextView, and view is the clicked one; the argument order
        // matches toggleFooter's parameters.
        adapter.toggleFooter(data, position, this.view, view);
    }
}
