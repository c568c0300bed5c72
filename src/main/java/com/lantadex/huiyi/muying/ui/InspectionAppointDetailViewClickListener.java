package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * One of three click listeners for the detail screen. This one goes to onRetryClick, while the
 * others go to onAppointClick and onDetailClick, so swapping them changes which handler
 * runs.
 */
final class InspectionAppointDetailViewClickListener implements View.OnClickListener {
    private final InspectionAppointDetailActivity activity;

    private InspectionAppointDetailViewClickListener(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        this.activity = inspectionAppointDetailActivity;
    }

    public static View.OnClickListener create(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        return new InspectionAppointDetailViewClickListener(inspectionAppointDetailActivity);
    }

    private static View.OnClickListener newInstance(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        return new InspectionAppointDetailViewClickListener(inspectionAppointDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onRetryClick(view);
    }
}
