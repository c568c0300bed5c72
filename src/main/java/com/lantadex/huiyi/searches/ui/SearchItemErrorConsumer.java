/*
 * RxJava error consumer that casts the notification to Throwable and passes it to the captured
 * fragment's ignoreError.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class SearchItemErrorConsumer implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemErrorConsumer(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemErrorConsumer(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemErrorConsumer(searchItemFragment);
    }

    @Override
    public void accept(Object obj) {
        this.fragment.ignoreError((Throwable) obj);
    }
}
