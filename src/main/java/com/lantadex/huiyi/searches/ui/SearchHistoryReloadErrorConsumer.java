/*
 * Routes RxJava error notifications to the static SearchHistoryActivity.logHotWordError through a
 * single shared, stateless instance.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class SearchHistoryReloadErrorConsumer implements Consumer {
    private static final SearchHistoryReloadErrorConsumer instance = new SearchHistoryReloadErrorConsumer();

    private SearchHistoryReloadErrorConsumer() {
    }

    public static Consumer get() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Casting a non-Throwable argument throws ClassCastException.
        SearchHistoryActivity.logHotWordError((Throwable) obj);
    }
}
