/*
 * RxJava success consumer for the detail screen. It remembers an int chosen at create time and
 * delivers it with each emitted List to showAppointDetail.
 */
package com.lantadex.huiyi.muying.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class InspectionAppointDetailListConsumer implements Consumer {
    private final InspectionAppointDetailActivity activity;
    /**
     * Fixed for this consumer's lifetime, so every list this subscription emits is paired with the
     * same value.
     */
    private final int position;

    private InspectionAppointDetailListConsumer(InspectionAppointDetailActivity inspectionAppointDetailActivity, int i) {
        this.activity = inspectionAppointDetailActivity;
        this.position = i;
    }

    public static Consumer create(InspectionAppointDetailActivity inspectionAppointDetailActivity, int i) {
        return new InspectionAppointDetailListConsumer(inspectionAppointDetailActivity, i);
    }

    private static Consumer newInstance(InspectionAppointDetailActivity inspectionAppointDetailActivity, int i) {
        return new InspectionAppointDetailListConsumer(inspectionAppointDetailActivity, i);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The position goes first, then the raw, unchecked List.
        this.activity.showAppointDetail(this.position, (List) obj);
    }
}
