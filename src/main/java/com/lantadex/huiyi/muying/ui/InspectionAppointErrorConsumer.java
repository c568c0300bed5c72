/*
 * Wraps InspectionAppointActivity as an RxJava error consumer. create makes a new instance per
 * call, and accept only casts and forwards.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the appointment list. It forwards the Throwable to handleError with the
 * activity.
 */
final class InspectionAppointErrorConsumer implements Consumer {
    /**
     * Held strongly for as long as this consumer is referenced.
     */
    private final InspectionAppointActivity activity;

    private InspectionAppointErrorConsumer(InspectionAppointActivity inspectionAppointActivity) {
        this.activity = inspectionAppointActivity;
    }

    public static Consumer create(InspectionAppointActivity inspectionAppointActivity) {
        return new InspectionAppointErrorConsumer(inspectionAppointActivity);
    }

    private static Consumer newInstance(InspectionAppointActivity inspectionAppointActivity) {
        return new InspectionAppointErrorConsumer(inspectionAppointActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Nothing here inspects or alters the Throwable; all handling is up to handleError.
        this.activity.handleError((Throwable) obj);
    }
}
