/*
 * RxJava item consumer that casts each emitted value to CorpBean and passes it to showCorpsResult
 * on the captured SearchItemFragment.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.CorpBean;

import io.reactivex.functions.Consumer;

final class SearchItemCorpRefreshConsumer implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemCorpRefreshConsumer(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemCorpRefreshConsumer(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemCorpRefreshConsumer(searchItemFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // This calls showCorpsResult, not showCorpsSummary, so which of the two consumers is
        // subscribed decides how the fragment handles the CorpBean.
        this.fragment.showCorpsResult((CorpBean) obj);
    }
}
