package com.lantadex.huiyi.muying.ui;

import android.view.View;

/**
 * Routes clicks to onAppointClick, not to onRetryClick or onDetailClick. The view is the
 * only argument passed besides the activity, so that handler must work out the source from it.
 */
final class InspectionAppointDetailActionClickListener implements View.OnClickListener {
    private final InspectionAppointDetailActivity activity;

    private InspectionAppointDetailActionClickListener(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        this.activity = inspectionAppointDetailActivity;
    }

    public static View.OnClickListener create(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        return new InspectionAppointDetailActionClickListener(inspectionAppointDetailActivity);
    }

    private static View.OnClickListener newInstance(InspectionAppointDetailActivity inspectionAppointDetailActivity) {
        return new InspectionAppointDetailActionClickListener(inspectionAppointDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAppointClick(view);
    }
}
