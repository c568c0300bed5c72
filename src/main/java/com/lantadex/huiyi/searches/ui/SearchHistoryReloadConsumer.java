/*
 * RxJava item consumer that passes each emitted value, cast to List, to showSearchTips on the
 * SearchHistoryActivity captured at creation.
 */
package com.lantadex.huiyi.searches.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class SearchHistoryReloadConsumer implements Consumer {
    private final SearchHistoryActivity activity;

    private SearchHistoryReloadConsumer(SearchHistoryActivity searchHistoryActivity) {
        this.activity = searchHistoryActivity;
    }

    public static Consumer create(SearchHistoryActivity searchHistoryActivity) {
        return new SearchHistoryReloadConsumer(searchHistoryActivity);
    }

    private static Consumer newInstance(SearchHistoryActivity searchHistoryActivity) {
        return new SearchHistoryReloadConsumer(searchHistoryActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw Consumer gives no compile-time element type. A non-List emission throws
        // ClassCastException here, and the activity is not called.
        this.activity.showSearchTips((List) obj);
    }
}
