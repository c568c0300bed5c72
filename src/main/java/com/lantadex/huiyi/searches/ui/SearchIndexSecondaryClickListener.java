/*
 * Click listener that captures a SearchIndexActivity and forwards every click, with the clicked
 * view, to its onBackClick.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

final class SearchIndexSecondaryClickListener implements View.OnClickListener {
    private final SearchIndexActivity activity;

    private SearchIndexSecondaryClickListener(SearchIndexActivity searchIndexActivity) {
        this.activity = searchIndexActivity;
    }

    /**
     * Returns a fresh instance for each call. Clicks always reach the activity passed in here,
     * even if another instance replaces it later.
     */
    public static View.OnClickListener create(SearchIndexActivity searchIndexActivity) {
        return new SearchIndexSecondaryClickListener(searchIndexActivity);
    }

    private static View.OnClickListener newInstance(SearchIndexActivity searchIndexActivity) {
        return new SearchIndexSecondaryClickListener(searchIndexActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
