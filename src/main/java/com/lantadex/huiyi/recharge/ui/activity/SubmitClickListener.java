/*
 * Click listener that passes each click, with the clicked view, on to
 * RechargeActivity.onConfirmClick.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    /**
     * The constructor is private, so create is the only way outside this class to get a listener
     * bound to an activity.
     */
    private final RechargeActivity activity;

    private SubmitClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RechargeActivity activity) {
        return new SubmitClickListener(activity);
    }

    private static View.OnClickListener createInternal(RechargeActivity rechargeActivity) {
        return new SubmitClickListener(rechargeActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onConfirmClick(view);
    }
}
