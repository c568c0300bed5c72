/*
 * Captures a content row's NewHomeItem, its position and its ContentViewHolder when the listener
 * is created, so that a later click can hand all three, plus the clicked view, back to
 * CorpListAdapter.onContentItemClick.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.home.entity.NewHomeItem;

final class CorpItemClickListener implements View.OnClickListener {
    private final CorpListAdapter adapter;
    private final NewHomeItem item;
    /**
     * The position is stored once, as given to create, and is not refreshed if rows move before
     * the click.
     */
    private final int position;
    private final CorpListAdapter.ContentViewHolder holder;

    private CorpItemClickListener(CorpListAdapter adapter, NewHomeItem item,
                                  int positionInf,
                                  CorpListAdapter.ContentViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = positionInf;
        this.holder = holder;
    }

    public static View.OnClickListener create(CorpListAdapter adapter, NewHomeItem item,
                                                  int positionInf,
                                                  CorpListAdapter.ContentViewHolder holder) {
        return new CorpItemClickListener(adapter, item, positionInf, holder);
    }

    @Override public void onClick(View v) {
        // The clicked view v is passed along as well as the holder, so the handler gets both the
        // row and the exact view tapped.
        this.adapter.onContentItemClick(this.item, this.position, this.holder, v);
    }
}
