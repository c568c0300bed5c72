/*
 * The keyword is set once per consumer, so a subscription made for one search keeps reporting that
 * keyword for every item it receives.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.JibBean;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted JibBean to showJib together with a keyword fixed at creation.
 */
final class SearchItemJibConsumer implements Consumer {
    private final SearchItemFragment fragment;
    private final String keyword;

    private SearchItemJibConsumer(SearchItemFragment searchItemFragment, String str) {
        this.fragment = searchItemFragment;
        this.keyword = str;
    }

    /**
     * Create a new consumer for each keyword. Reusing one across searches would tag later results
     * with the first keyword.
     */
    public static Consumer create(SearchItemFragment searchItemFragment, String str) {
        return new SearchItemJibConsumer(searchItemFragment, str);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment, String str) {
        return new SearchItemJibConsumer(searchItemFragment, str);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Consumer is raw, so the JibBean cast is unchecked. Any other emitted type throws
        // ClassCastException out of accept, and showJib is not reached.
        this.fragment.showJib(this.keyword, (JibBean) obj);
    }
}
