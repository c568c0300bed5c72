/*
 * RxJava error consumer that casts each notification to Throwable and passes it to
 * onCorpsSummaryError on the SearchItemFragment captured at creation.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class SearchItemLoadFailureConsumer implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemLoadFailureConsumer(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemLoadFailureConsumer(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemLoadFailureConsumer(searchItemFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-Throwable argument fails here with ClassCastException, and exceptions from
        // onCorpsSummaryError propagate out of accept.
        this.fragment.onCorpsSummaryError((Throwable) obj);
    }
}
