package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the classify screen. It hands the failure to handleError and keeps the
 * activity reachable while the subscription holds it.
 */
final class DieteticHealthClassifyErrorConsumer implements Consumer {
    private final DieteticHealthClassifyActivity activity;

    private DieteticHealthClassifyErrorConsumer(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        this.activity = dieteticHealthClassifyActivity;
    }

    public static Consumer create(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        return new DieteticHealthClassifyErrorConsumer(dieteticHealthClassifyActivity);
    }

    private static Consumer newInstance(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        return new DieteticHealthClassifyErrorConsumer(dieteticHealthClassifyActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Only Throwables pass this cast.
        this.activity.handleError((Throwable) obj);
    }
}
