/*
 * Click listener that ties one HotWordBean to the HotWordTagAdapter that owns it. A click on the
 * tag view calls the adapter's onHotWordClick with that bean and the clicked view.
 */
package com.lantadex.huiyi.searches.ui;

import android.view.View;

import com.lantadex.huiyi.searches.entity.HotWordBean;

final class SearchHistoryHotWordClickListener implements View.OnClickListener {
    private final HotWordTagAdapter owner;
    private final HotWordBean hotWord;

    private SearchHistoryHotWordClickListener(HotWordTagAdapter adapter, HotWordBean hotWordBean) {
        this.owner = adapter;
        this.hotWord = hotWordBean;
    }

    /**
     * Create one listener for each bound hot word. The bean is captured here, so a view rebound to
     * a different word needs a new listener, or its clicks keep reporting the old bean.
     */
    public static View.OnClickListener create(HotWordTagAdapter adapter, HotWordBean hotWordBean) {
        return new SearchHistoryHotWordClickListener(adapter, hotWordBean);
    }

    private static View.OnClickListener newInstance(HotWordTagAdapter adapter, HotWordBean hotWordBean) {
        return new SearchHistoryHotWordClickListener(adapter, hotWordBean);
    }

    @Override
    public void onClick(View view) {
        this.owner.onHotWordClick(this.hotWord, view);
    }
}
