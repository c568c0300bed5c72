/*
 * Sends each RxJava error notification to the static SearchHistoryActivity.logTipError. One shared
 * instance is enough because the class holds no state.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class SearchHistoryErrorConsumer implements Consumer {
    private static final SearchHistoryErrorConsumer instance = new SearchHistoryErrorConsumer();

    private SearchHistoryErrorConsumer() {
    }

    public static Consumer get() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast throws ClassCastException if anything other than a Throwable is passed in.
        SearchHistoryActivity.logTipError((Throwable) obj);
    }
}
