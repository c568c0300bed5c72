/*
 * RxJava error consumer for the scan-code request. It casts the item to Throwable and passes it to
 * ScanActivity.handleLoadError, which opens login or shows the expired or invalid state.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import io.reactivex.functions.Consumer;

final class ScanErrorConsumer implements Consumer {
    private final ScanActivity activity;

    private ScanErrorConsumer(ScanActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ScanActivity activity) {
        return new ScanErrorConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.handleLoadError((Throwable) o);
    }
}
