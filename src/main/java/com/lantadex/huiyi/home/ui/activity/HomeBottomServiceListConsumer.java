/*
 * RxJava callback bound to one HomeBottomServiceActivity, which casts each emitted value to a raw
 * List and passes it to onServicesLoaded.
 */
package com.lantadex.huiyi.home.ui.activity;

import java.util.List;

import io.reactivex.functions.Consumer;

final class HomeBottomServiceListConsumer implements Consumer {
    private final HomeBottomServiceActivity activity;

    private HomeBottomServiceListConsumer(HomeBottomServiceActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(HomeBottomServiceActivity activity) {
        return new HomeBottomServiceListConsumer(activity);
    }

    private static Consumer newInstance(HomeBottomServiceActivity activity) {
        return new HomeBottomServiceListConsumer(activity);
    }

    /**
     * The throws clause lets checked exceptions from onServicesLoaded propagate to RxJava
     * unwrapped. A non-List value fails at the cast, and null passes through to the activity.
     */
    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onServicesLoaded((List) obj);
    }
}
