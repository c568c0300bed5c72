/*
 * RxJava item consumer that hands each emitted value, cast to List, to showHotWords on the
 * SearchHistoryActivity captured at creation.
 */
package com.lantadex.huiyi.searches.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class SearchHistoryListConsumer implements Consumer {
    private final SearchHistoryActivity activity;

    private SearchHistoryListConsumer(SearchHistoryActivity searchHistoryActivity) {
        this.activity = searchHistoryActivity;
    }

    public static Consumer create(SearchHistoryActivity searchHistoryActivity) {
        return new SearchHistoryListConsumer(searchHistoryActivity);
    }

    private static Consumer newInstance(SearchHistoryActivity searchHistoryActivity) {
        return new SearchHistoryListConsumer(searchHistoryActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Consumer is used raw, so this cast is unchecked. A non-List emission makes accept throw
        // ClassCastException back into the stream that called it.
        this.activity.showHotWords((List) obj);
    }
}
