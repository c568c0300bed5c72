/*
 * RxJava success consumer that passes each emitted List to
 * InspectionAppointActivity.handleAppointList. create returns a new instance bound to the given
 * activity.
 */
package com.lantadex.huiyi.muying.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class InspectionAppointDataConsumer implements Consumer {
    private final InspectionAppointActivity activity;

    private InspectionAppointDataConsumer(InspectionAppointActivity inspectionAppointActivity) {
        this.activity = inspectionAppointActivity;
    }

    public static Consumer create(InspectionAppointActivity inspectionAppointActivity) {
        return new InspectionAppointDataConsumer(inspectionAppointActivity);
    }

    private static Consumer newInstance(InspectionAppointActivity inspectionAppointActivity) {
        return new InspectionAppointDataConsumer(inspectionAppointActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Raw List cast: element types are not checked here, so a wrong element type would surface
        // later, inside handleAppointList or beyond.
        this.activity.handleAppointList((List) obj);
    }
}
