/*
 * RxJava error callback bound to one CorplistActivity, which casts each emitted object to
 * Throwable and passes it to that activity's onLoadError.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class CorplistActivityErrorConsumer implements Consumer {
    private final CorplistActivity activity;

    private CorplistActivityErrorConsumer(CorplistActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(CorplistActivity activity) {
        return new CorplistActivityErrorConsumer(activity);
    }

    private static Consumer newInstance(CorplistActivity activity) {
        return new CorplistActivityErrorConsumer(activity);
    }

    /**
     * The throws clause lets a checked exception from onLoadError reach the RxJava caller
     * unwrapped. A non-Throwable argument fails at the cast first.
     */
    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onLoadError((Throwable) obj);
    }
}
