/*
 * Click listener for the action button of the snackbar shown by showPermissionDialog. A tap calls
 * WeightResultActivity.openSettings, which opens this app's system settings page.
 */
package com.lantadex.huiyi.devices.ui.weight;

import android.view.View;

final class OpenSettingsListener implements View.OnClickListener{
    private final WeightResultActivity activity;

    private OpenSettingsListener(WeightResultActivity weightResultActivity) {
        this.activity = weightResultActivity;
    }

    public static View.OnClickListener of(WeightResultActivity weightResultActivity) {
        return new OpenSettingsListener(weightResultActivity);
    }

    @Override
    public void onClick(android.view.View v) {
        activity.openSettings(v);
    }
}
