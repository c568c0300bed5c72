package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Routes clicks to onDetailClick. The detail screen has separate listeners for onRetryClick
 * and onAppointClick, so attaching the wrong one runs the wrong handler.
 */
final class InspectionAppointDetailOptionClickListener implements View.OnClickListener {
    private final InspectionAppointDetailActivity activity;

    private InspectionAppointDetailOptionClickListener(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        this.activity = inspectionAppointDetailActivity;
    }

    public static View.OnClickListener create(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        return new InspectionAppointDetailOptionClickListener(inspectionAppointDetailActivity);
    }

    private static View.OnClickListener newInstance(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        return new InspectionAppointDetailOptionClickListener(inspectionAppointDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDetailClick(view);
    }
}
