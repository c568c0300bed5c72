package com.lantadex.huiyi.searches.ui;

import android.view.View;

import java.util.List;

/**
 * Tag click listener that fixes a list and a position when it is created and passes both to
 * onTagClick.
 */
final class SearchHistoryItemClickListener implements View.OnClickListener {
    private final SearchHistoryActivity$3 owner;
    private final List items;
    private final int position;

    private SearchHistoryItemClickListener(SearchHistoryActivity$3 searchHistoryActivity$3, List list, int i) {
        this.owner = searchHistoryActivity$3;
        this.items = list;
        this.position = i;
    }

    public static View.OnClickListener create(SearchHistoryActivity$3 searchHistoryActivity$3, List list, int i) {
        return new SearchHistoryItemClickListener(searchHistoryActivity$3, list, i);
    }

    private static View.OnClickListener newInstance(SearchHistoryActivity$3 searchHistoryActivity$3, List list, int i) {
        return new SearchHistoryItemClickListener(searchHistoryActivity$3, list, i);
    }

    @Override
    public void onClick(View view) {
        // The position is the one given to create, even if the list has changed since then.
        this.owner.onTagClick(this.items, this.position, view);
    }
}
