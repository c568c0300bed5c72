/*
 * Wraps HospitalActivity.expandAppBar in a Runnable so it can be posted or scheduled. Each run
 * calls it once on the bound activity.
 */
package com.lantadex.huiyi.home.ui.activity;

final class HospitalLoadRunnable implements Runnable {
    private final HospitalActivity activity;

    private HospitalLoadRunnable(HospitalActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(HospitalActivity activity) {
        return new HospitalLoadRunnable(activity);
    }

    @Override
    public void run() {
        activity.expandAppBar();
    }
}
