/*
 * Click listener that captures a fragment, a list and a keyword. On each click it passes the list,
 * the keyword and the clicked view to showSelectionPopup.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

import java.util.List;

final class SearchItemTagClickListener implements View.OnClickListener {
    private final SearchItemFragment fragment;
    /**
     * The list is stored by reference, not copied. Changes made to it after creation show up in
     * the popup the next time this view is clicked.
     */
    private final List items;
    private final String keyword;

    private SearchItemTagClickListener(SearchItemFragment searchItemFragment, List list, String str) {
        this.fragment = searchItemFragment;
        this.items = list;
        this.keyword = str;
    }

    /**
     * The order of arguments here differs from the call in onClick, where the list comes first,
     * then the keyword, then the view.
     */
    public static View.OnClickListener create(SearchItemFragment searchItemFragment, List list, String str) {
        return new SearchItemTagClickListener(searchItemFragment, list, str);
    }

    private static View.OnClickListener newInstance(SearchItemFragment searchItemFragment, List list, String str) {
        return new SearchItemTagClickListener(searchItemFragment, list, str);
    }

    @Override
    public void onClick(View view) {
        this.fragment.showSelectionPopup(this.items, this.keyword, view);
    }
}
