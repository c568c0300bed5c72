/*
 * Click listener that passes each click, with the clicked view, on to
 * RechargeActivity.onAccountSelectClick.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import android.view.View;

final class AccountClickListener implements View.OnClickListener {
    /**
     * The listener keeps this activity reachable for as long as the listener itself is referenced.
     */
    private final RechargeActivity activity;

    private AccountClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RechargeActivity activity) {
        return new AccountClickListener(activity);
    }

    private static View.OnClickListener createInternal(RechargeActivity rechargeActivity) {
        return new AccountClickListener(rechargeActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAccountSelectClick(view);
    }
}
