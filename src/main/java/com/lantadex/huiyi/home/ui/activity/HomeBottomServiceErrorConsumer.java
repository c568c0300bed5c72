/*
 * RxJava error callback bound to the HomeBottomServiceActivity given to create. It casts each
 * emitted object to Throwable and calls that activity's onLoadError.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class HomeBottomServiceErrorConsumer implements Consumer {
    private final HomeBottomServiceActivity activity;

    private HomeBottomServiceErrorConsumer(HomeBottomServiceActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(HomeBottomServiceActivity activity) {
        return new HomeBottomServiceErrorConsumer(activity);
    }

    private static Consumer newInstance(HomeBottomServiceActivity activity) {
        return new HomeBottomServiceErrorConsumer(activity);
    }

    /**
     * The throws Exception clause lets checked exceptions from onLoadError pass to RxJava
     * unwrapped. A value that is not a Throwable fails with ClassCastException.
     */
    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onLoadError((Throwable) obj);
    }
}
