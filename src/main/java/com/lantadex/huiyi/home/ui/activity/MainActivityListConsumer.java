/*
 * RxJava callback bound to one MainActivity, which casts each emitted value to a raw List and
 * passes it to showBlackListDialog.
 */
package com.lantadex.huiyi.home.ui.activity;

import java.util.List;

import io.reactivex.functions.Consumer;

final class MainActivityListConsumer implements Consumer {
    private final MainActivity activity;

    private MainActivityListConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityListConsumer(activity);
    }

    private static Consumer newInstance(MainActivity activity) {
        return new MainActivityListConsumer(activity);
    }

    /**
     * accept declares no exceptions, so only unchecked failures can escape. A non-List value fails
     * at the cast, and null reaches showBlackListDialog unchanged.
     */
    @Override
    public void accept(Object obj) {
        this.activity.showBlackListDialog((List) obj);
    }
}
