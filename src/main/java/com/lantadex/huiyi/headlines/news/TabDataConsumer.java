package com.lantadex.huiyi.headlines.news;

import com.lantadex.huiyi.news.entity.MyNewsClassifyData;

import io.reactivex.functions.Consumer;

/**
 * Success callback for one tab request. The refresh flag is fixed at creation and sent with every
 * result to onDataLoaded.
 */
final class TabDataConsumer implements Consumer {
    private final TabFragment fragment;
    private final boolean refresh;

    private TabDataConsumer(TabFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public static Consumer create(TabFragment fragment, boolean refresh) {
        return new TabDataConsumer(fragment, refresh);
    }

    private static Consumer createInstance(TabFragment fragment, boolean refresh) {
        return new TabDataConsumer(fragment, refresh);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The item must be a MyNewsClassifyData or the cast throws.
        fragment.onDataLoaded(refresh, (MyNewsClassifyData)o);
    }
}
