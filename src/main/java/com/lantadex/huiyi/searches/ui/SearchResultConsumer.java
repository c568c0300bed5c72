/*
 * RxJava item consumer that casts each emitted value to SearchResult and passes it to
 * renderMainResults on the SearchItemFragment captured at creation.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.SearchResult;

import io.reactivex.functions.Consumer;

final class SearchResultConsumer implements Consumer {
    private final SearchItemFragment fragment;

    private SearchResultConsumer(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchResultConsumer(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchResultConsumer(searchItemFragment);
    }

    @Override
    public void accept(Object obj) {
        this.fragment.renderMainResults((SearchResult) obj);
    }
}
