/*
 * RxJava error consumer that casts each notification to Throwable and forwards it to onMainError
 * on the SearchItemFragment captured at creation.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class SearchItemThrowableConsumer implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemThrowableConsumer(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemThrowableConsumer(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemThrowableConsumer(searchItemFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-Throwable value throws ClassCastException. accept declares throws Exception, so
        // any exception from onMainError propagates out.
        this.fragment.onMainError((Throwable) obj);
    }
}
