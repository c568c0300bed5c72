/*
 * Click listener bound to one ReportDetailActivity that forwards the clicked view to
 * toggleStatusFold. The constructor is private, so instances come only from the of factory.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ReportDetailClickListener implements OnClickListener {
    private final ReportDetailActivity activity;

    private ReportDetailClickListener(final ReportDetailActivity activity) {
        this.activity = activity;
    }

    public static OnClickListener of(final ReportDetailActivity activity) {
        return new ReportDetailClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        this.activity.toggleStatusFold(view);
    }
}
