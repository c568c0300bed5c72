/*
 * Click listener that captures a SearchItemFragment and forwards each click, with the clicked
 * view, to its onRetry.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

final class SearchItemFragmentClickListener implements View.OnClickListener {
    private final SearchItemFragment fragment;

    private SearchItemFragmentClickListener(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    /**
     * A new listener is made per call. It keeps a reference to the fragment for as long as the
     * view holds the listener.
     */
    public static View.OnClickListener create(SearchItemFragment searchItemFragment) {
        return new SearchItemFragmentClickListener(searchItemFragment);
    }

    private static View.OnClickListener newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemFragmentClickListener(searchItemFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onRetry(view);
    }
}
