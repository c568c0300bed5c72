/*
 * RxJava consumer that casts each emitted item to Throwable and shows its message in a short toast
 * through ScanActivity.showErrorToast.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import io.reactivex.functions.Consumer;

final class ErrorToastConsumer implements Consumer {
    private final ScanActivity activity;

    private ErrorToastConsumer(ScanActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ScanActivity activity) {
        return new ErrorToastConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.showErrorToast((Throwable) o);
    }
}
