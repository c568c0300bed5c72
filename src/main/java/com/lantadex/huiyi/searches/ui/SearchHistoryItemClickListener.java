/*
 * Click listener that captures a HistoryTagAdapter, a list and a position. Each click forwards all
 * three, plus the clicked view, to the adapter's onTagClick.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

import java.util.List;

final class SearchHistoryItemClickListener implements View.OnClickListener {
    private final HistoryTagAdapter owner;
    /**
     * The list is kept by reference, not copied. If it changes after creation, onTagClick gets the
     * changed list together with the old index.
     */
    private final List items;
    private final int position;

    private SearchHistoryItemClickListener(HistoryTagAdapter adapter, List list, int i) {
        this.owner = adapter;
        this.items = list;
        this.position = i;
    }

    public static View.OnClickListener create(HistoryTagAdapter adapter, List list, int i) {
        return new SearchHistoryItemClickListener(adapter, list, i);
    }

    private static View.OnClickListener newInstance(HistoryTagAdapter adapter, List list, int i) {
        return new SearchHistoryItemClickListener(adapter, list, i);
    }

    @Override
    public void onClick(View view) {
        this.owner.onTagClick(this.items, this.position, view);
    }
}
