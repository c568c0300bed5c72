/*
 * Failure callback that keeps only the fragment and passes each received error to
 * onClassifysError. Unlike HeadLinesDataConsumer, it keeps no view or bundle.
 */
package com.lantadex.huiyi.headlines.news;

import io.reactivex.functions.Consumer;

final class HeadLinesErrorConsumer implements Consumer {
    private final HeadLinesFragment fragment;

    private HeadLinesErrorConsumer(HeadLinesFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HeadLinesFragment fragment) {
        return new HeadLinesErrorConsumer(fragment);
    }

    private static Consumer createInstance(HeadLinesFragment fragment) {
        return new HeadLinesErrorConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The value is cast to Throwable with no check.
        fragment.onClassifysError((Throwable)o);
    }
}
