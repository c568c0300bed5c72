package com.lantadex.huiyi.recharge.ui.activity;

import android.widget.CompoundButton;

/**
 * Check-change listener forwarding to RechargeActivity.onWeiXinChecked; it keeps the activity
 * reachable for as long as this listener is referenced.
 */
final class CheckedChangeDelegate implements CompoundButton.OnCheckedChangeListener {
    private final RechargeActivity activity;

    private CheckedChangeDelegate(RechargeActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(RechargeActivity activity) {
        return new CheckedChangeDelegate(activity);
    }

    private static CompoundButton.OnCheckedChangeListener createInternal(RechargeActivity rechargeActivity) {
        return new CheckedChangeDelegate(rechargeActivity);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both arguments are forwarded as received.
        this.activity.onWeiXinChecked(compoundButton, isChecked);
    }
}
