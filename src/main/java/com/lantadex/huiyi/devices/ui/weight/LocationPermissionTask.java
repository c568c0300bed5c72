/*
 * Runnable that shows WeightResultActivity's location-permission snackbar. scheduleLocationRetry
 * creates it once and posts it a second after a failed fix, and onDestroy removes any pending
 * post.
 */
package com.lantadex.huiyi.devices.ui.weight;

final class LocationPermissionTask implements java.lang.Runnable {
    private final WeightResultActivity activity;

    private LocationPermissionTask(WeightResultActivity weightResultActivity) {
        this.activity = weightResultActivity;
    }

    public static Runnable of(WeightResultActivity weightResultActivity) {
        return new LocationPermissionTask(weightResultActivity);
    }

    @Override
    public void run() {
        activity.showPermissionDialog();
    }
}
