/*
 * RxJava item consumer that casts each emitted value to CorpBean and passes it to showCorpsSummary
 * on the SearchItemFragment captured at creation.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.CorpBean;

import io.reactivex.functions.Consumer;

final class SearchItemCorpConsumer implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemCorpConsumer(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemCorpConsumer(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemCorpConsumer(searchItemFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The unchecked cast fails with ClassCastException for any emission that is not a
        // CorpBean, so the fragment is not called.
        this.fragment.showCorpsSummary((CorpBean) obj);
    }
}
