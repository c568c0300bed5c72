package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the record list. The Throwable goes to showLoadError, and this object keeps
 * the activity reachable while subscribed.
 */
final class InspectionRecordErrorConsumer implements Consumer {
    private final InspectionRecordActivity activity;

    private InspectionRecordErrorConsumer(InspectionRecordActivity inspectionRecordActivity) {
        this.activity = inspectionRecordActivity;
    }

    public static Consumer create(InspectionRecordActivity inspectionRecordActivity) {
        return new InspectionRecordErrorConsumer(inspectionRecordActivity);
    }

    private static Consumer newInstance(InspectionRecordActivity inspectionRecordActivity) {
        return new InspectionRecordErrorConsumer(inspectionRecordActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.showLoadError((Throwable) obj);
    }
}
