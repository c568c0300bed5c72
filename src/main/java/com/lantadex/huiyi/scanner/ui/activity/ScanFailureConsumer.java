/*
 * RxJava error consumer for saving the chosen patient. It casts the item to Throwable and passes
 * it to ScanActivity.stopScanner, which shows the check-done state.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import io.reactivex.functions.Consumer;

final class ScanFailureConsumer implements Consumer {
    private final ScanActivity activity;

    private ScanFailureConsumer(ScanActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ScanActivity activity) {
        return new ScanFailureConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.stopScanner((Throwable) o);
    }
}
