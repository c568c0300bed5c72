/*
 * RxJava callback bound to one MainActivity, which casts each emitted value to Boolean and passes
 * it to onPermissionChecked.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class MainActivityBooleanConsumer implements Consumer {
    private final MainActivity activity;

    private MainActivityBooleanConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new consumer, and that consumer keeps a strong reference to the
     * activity as long as the consumer is reachable.
     */
    public static Consumer create(MainActivity activity) {
        return new MainActivityBooleanConsumer(activity);
    }

    private static Consumer newInstance(MainActivity activity) {
        return new MainActivityBooleanConsumer(activity);
    }

    @Override
    public void accept(Object obj) {
        this.activity.onPermissionChecked((Boolean) obj);
    }
}
