/*
 * RxJava item consumer that casts each emitted value to DoctsBean and passes it to showDoctsResult
 * on the captured SearchItemFragment.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.DoctsBean;

import io.reactivex.functions.Consumer;

final class SearchItemDoctsRefreshConsumer implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemDoctsRefreshConsumer(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemDoctsRefreshConsumer(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemDoctsRefreshConsumer(searchItemFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // This calls showDoctsResult rather than showDoctsSummary, so choosing this consumer
        // decides which fragment method receives the DoctsBean.
        this.fragment.showDoctsResult((DoctsBean) obj);
    }
}
