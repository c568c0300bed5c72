package com.lantadex.huiyi.searches.ui;

import android.view.View;

import com.lantadex.huiyi.searches.entity.HotWordBean;

/**
 * Hot word click listener that keeps the HotWordBean it was created for and passes it to
 * onHotWordClick.
 */
final class SearchHistoryHotWordClickListener implements View.OnClickListener {
    private final SearchHistoryActivity$4 owner;
    private final HotWordBean hotWord;

    private SearchHistoryHotWordClickListener(SearchHistoryActivity$4 searchHistoryActivity$4, HotWordBean hotWordBean) {
        this.owner = searchHistoryActivity$4;
        this.hotWord = hotWordBean;
    }

    public static View.OnClickListener create(SearchHistoryActivity$4 searchHistoryActivity$4, HotWordBean hotWordBean) {
        return new SearchHistoryHotWordClickListener(searchHistoryActivity$4, hotWordBean);
    }

    private static View.OnClickListener newInstance(SearchHistoryActivity$4 searchHistoryActivity$4, HotWordBean hotWordBean) {
        return new SearchHistoryHotWordClickListener(searchHistoryActivity$4, hotWordBean);
    }

    @Override
    public void onClick(View view) {
        // Every click on this view sends the same bean, whatever the list shows later.
        this.owner.onHotWordClick(this.hotWord, view);
    }
}
