package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Sends clicks to the record screen's onAppointClick with the activity. The view is the
 * only click detail forwarded, so one instance can serve several views.
 */
final class InspectionRecordClickListener implements View.OnClickListener {
    private final InspectionRecordActivity activity;

    private InspectionRecordClickListener(InspectionRecordActivity inspectionRecordActivity) {
        this.activity = inspectionRecordActivity;
    }

    public static View.OnClickListener create(InspectionRecordActivity inspectionRecordActivity) {
        return new InspectionRecordClickListener(inspectionRecordActivity);
    }

    private static View.OnClickListener newInstance(InspectionRecordActivity inspectionRecordActivity) {
        return new InspectionRecordClickListener(inspectionRecordActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAppointClick(view);
    }
}
