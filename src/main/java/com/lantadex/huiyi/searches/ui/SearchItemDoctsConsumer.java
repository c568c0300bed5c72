/*
 * RxJava item consumer that casts each emitted value to DoctsBean and passes it to
 * showDoctsSummary on the SearchItemFragment captured at creation.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.DoctsBean;

import io.reactivex.functions.Consumer;

final class SearchItemDoctsConsumer implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemDoctsConsumer(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemDoctsConsumer(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemDoctsConsumer(searchItemFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast is unchecked because Consumer is raw. Any other type throws ClassCastException
        // before the fragment sees it.
        this.fragment.showDoctsSummary((DoctsBean) obj);
    }
}
