package com.lantadex.huiyi.home.ui.activity;

import com.lantadex.huiyi.common.widget.swiperefresh.ChildScrollCallback;

/**
 * Reports HospitalActivity.needIntercept() as whether the child can still scroll up, so the refresh
 * gesture depends on the activity's scroll state.
 */
final class HospitalScrollCheckCallback implements ChildScrollCallback {
    private final HospitalActivity activity;

    private HospitalScrollCheckCallback(HospitalActivity activity) {
        this.activity = activity;
    }

    public static ChildScrollCallback create(HospitalActivity activity) {
        return new HospitalScrollCheckCallback(activity);
    }

    @Override
    public boolean canChildScrollUp() {
        return activity.needIntercept();
    }
}
