/*
 * Casts each received item to Throwable and hands it to onSaveFailedWithMessage on the held
 * activity; PreProductionErrorConsumer does the same but calls onSaveFailed.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class PreProductionLoadErrorConsumer implements Consumer {

    private final PreProductionActivity activity;

    private PreProductionLoadErrorConsumer(PreProductionActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PreProductionActivity activity) {
        return new PreProductionLoadErrorConsumer(activity);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        activity.onSaveFailedWithMessage((Throwable) throwable);
    }
}
