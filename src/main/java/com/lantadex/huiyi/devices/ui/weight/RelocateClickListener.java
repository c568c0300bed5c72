/*
 * Click listener for the retry action in the snackbar shown when a location update arrives as
 * null. A tap calls relocate, which discards the current client and starts another.
 */
package com.lantadex.huiyi.devices.ui.weight;

final class RelocateClickListener implements android.view.View.OnClickListener {

    private final WeightResultActivity activity;

    private RelocateClickListener(WeightResultActivity activity) {
        this.activity = activity;
    }

    public static android.view.View.OnClickListener of(WeightResultActivity weightResultActivity) {
        return new RelocateClickListener(weightResultActivity);
    }

    @Override
    public void onClick(android.view.View v) {
        activity.relocate(v);
    }
}
