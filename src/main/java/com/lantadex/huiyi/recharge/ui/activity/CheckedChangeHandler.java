/*
 * Passes the toggled button and its new checked state straight on to
 * RechargeActivity.onZfbChecked.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import android.widget.CompoundButton;

/**
 * Check-change listener that calls the activity's onZfbChecked directly, while
 * CheckedChangeDelegate goes through onWeiXinChecked instead.
 */
final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Target of every callback, fixed at construction through create because the constructor is
     * private.
     */
    private final RechargeActivity activity;

    private CheckedChangeHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(RechargeActivity activity) {
        return new CheckedChangeHandler(activity);
    }

    private static CompoundButton.OnCheckedChangeListener createInternal(RechargeActivity rechargeActivity) {
        return new CheckedChangeHandler(rechargeActivity);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Runs on every change, whether isChecked is true or false, so any choice based on the
        // state is left to onZfbChecked.
        this.activity.onZfbChecked(compoundButton, isChecked);
    }
}
