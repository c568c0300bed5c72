/*
 * OnItemLayoutClickListener that captures only a fragment. It forwards the clicked view, the int
 * argument and the item object to onDoctItemClick, with no keyword.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;

final class SearchItemViewHolderListener implements OnItemLayoutClickListener {
    private final SearchItemFragment fragment;

    private SearchItemViewHolderListener(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    /**
     * Unlike the keyword-bound row listeners, this one carries no search state, so one instance
     * gives the same result for any keyword.
     */
    public static OnItemLayoutClickListener create(SearchItemFragment searchItemFragment) {
        return new SearchItemViewHolderListener(searchItemFragment);
    }

    private static OnItemLayoutClickListener newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemViewHolderListener(searchItemFragment);
    }

    @Override
    public void onItemLayoutClick(View view, int i, Object obj) {
        // All three click arguments go to the fragment as received, without checks.
        this.fragment.onDoctItemClick(view, i, obj);
    }
}
