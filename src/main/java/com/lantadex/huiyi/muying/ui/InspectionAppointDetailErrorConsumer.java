package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the detail screen. Unlike the list consumer it carries no position, so
 * handleError gets only the activity and the Throwable.
 */
final class InspectionAppointDetailErrorConsumer implements Consumer {
    private final InspectionAppointDetailActivity activity;

    private InspectionAppointDetailErrorConsumer(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        this.activity = inspectionAppointDetailActivity;
    }

    public static Consumer create(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        return new InspectionAppointDetailErrorConsumer(inspectionAppointDetailActivity);
    }

    private static Consumer newInstance(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        return new InspectionAppointDetailErrorConsumer(inspectionAppointDetailActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.handleError((Throwable) obj);
    }
}
