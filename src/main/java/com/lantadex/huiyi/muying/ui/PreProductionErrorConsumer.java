/*
 * Error consumer for an RxJava subscription that casts the item to Throwable and reports it
 * through PreProductionActivity.onSaveFailed, rather than onSaveFailedWithMessage.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class PreProductionErrorConsumer implements Consumer {

    private final PreProductionActivity activity;

    private PreProductionErrorConsumer(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PreProductionActivity activity) {
        return new PreProductionErrorConsumer(activity);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        activity.onSaveFailed((Throwable) throwable);
    }
}
