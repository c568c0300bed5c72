package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Routes clicks to handleOptionClick. The detail screen has separate listeners for handleViewClick
 * and handleActionClick, so attaching the wrong one runs the wrong handler.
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
        InspectionAppointDetailActivity.handleOptionClick(this.activity, view);
    }
}
