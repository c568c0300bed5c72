/*
 * The fragment and refresh flag are final, so an instance always reports with the flag it was
 * built with. Failures from requests needing different flags need separate instances.
 */
package com.lantadex.huiyi.headlines.news;

import io.reactivex.functions.Consumer;

/**
 * Error counterpart of TabDataConsumer. It forwards the Throwable with the same creation-time
 * refresh flag to onLoadError.
 */
final class TabErrorConsumer implements Consumer {
    private final TabFragment fragment;
    private final boolean refresh;

    private TabErrorConsumer(TabFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public static Consumer create(TabFragment fragment, boolean refresh) {
        return new TabErrorConsumer(fragment, refresh);
    }

    private static Consumer createInstance(TabFragment fragment, boolean refresh) {
        return new TabErrorConsumer(fragment, refresh);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The value is cast to Throwable with no check.
        fragment.onLoadError(refresh, (Throwable)o);
    }
}
