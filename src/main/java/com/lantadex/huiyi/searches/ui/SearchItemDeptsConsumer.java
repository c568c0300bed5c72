/*
 * RxJava item consumer that pairs each emitted DeptsBean with a keyword fixed at creation and
 * passes both to showDepts on the captured fragment.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.DeptsBean;

import io.reactivex.functions.Consumer;

final class SearchItemDeptsConsumer implements Consumer {
    private final SearchItemFragment fragment;
    private final String keyword;

    private SearchItemDeptsConsumer(SearchItemFragment searchItemFragment, String str) {
        this.fragment = searchItemFragment;
        this.keyword = str;
    }

    public static Consumer create(SearchItemFragment searchItemFragment, String str) {
        return new SearchItemDeptsConsumer(searchItemFragment, str);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment, String str) {
        return new SearchItemDeptsConsumer(searchItemFragment, str);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The keyword comes from construction, not from the emission. Every item this consumer
        // receives is reported under that same keyword, and a non-DeptsBean value throws
        // ClassCastException.
        this.fragment.showDepts(this.keyword, (DeptsBean) obj);
    }
}
