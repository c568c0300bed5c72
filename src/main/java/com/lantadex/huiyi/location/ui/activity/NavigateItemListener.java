/*
 * Bridges an ActionSheet button click to the navigation activity, passing along a fixed
 * destination. Coordinates and address are captured once at creation, and every click forwards
 * them with the clicked view and button position to NavigateActivity.navigateToMapApp.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.view.View;

import com.obtaria.framework.widget.ActionSheet;

final class NavigateItemListener implements ActionSheet.OnButtonClickListener {

    private final NavigateActivity activity;
    private final double latitude;
    private final double longitude;
    private final String address;

    private NavigateItemListener(NavigateActivity activity, double latitude,
                         double longitude, String address) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * Factory that returns the interface type. Callers get the listener without reaching the
     * private constructor.
     */
    static ActionSheet.OnButtonClickListener create(NavigateActivity activity, double latitude,
                                             double longitude, String address) {
        return new NavigateItemListener(activity, latitude, longitude, address);
    }

    @Override
    public void onButtonClick(View view, int position) {
        // The position tells navigateToMapApp which sheet button was chosen.
        activity.navigateToMapApp(latitude, longitude, address, view, position);
    }

}
