/*
 * RxJava consumer that casts each emitted item to Boolean and passes it to
 * ScanActivity.finishOnSuccess, which closes the activity whatever the value is.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import io.reactivex.functions.Consumer;

final class FinishConsumer implements Consumer {
    private final ScanActivity activity;

    private FinishConsumer(ScanActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ScanActivity activity) {
        return new FinishConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.finishOnSuccess((Boolean) o);
    }
}
