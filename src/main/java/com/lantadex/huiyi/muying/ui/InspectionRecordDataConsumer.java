/*
 * Connects an RxJava success stream to InspectionRecordActivity. create binds a new consumer to
 * one activity, and accept forwards each emission.
 */
package com.lantadex.huiyi.muying.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Success callback that hands the emitted list to showRecords.
 */
final class InspectionRecordDataConsumer implements Consumer {
    private final InspectionRecordActivity activity;

    private InspectionRecordDataConsumer(InspectionRecordActivity inspectionRecordActivity) {
        this.activity = inspectionRecordActivity;
    }

    public static Consumer create(InspectionRecordActivity inspectionRecordActivity) {
        return new InspectionRecordDataConsumer(inspectionRecordActivity);
    }

    private static Consumer newInstance(InspectionRecordActivity inspectionRecordActivity) {
        return new InspectionRecordDataConsumer(inspectionRecordActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw List cast checks only that the item is a List. Element types stay unchecked
        // until showRecords uses them.
        this.activity.showRecords((List) obj);
    }
}
