/*
 * RxJava consumer that casts each object it receives to Throwable and passes it to
 * RechargeActivity.onAliPreChargeError.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import io.reactivex.functions.Consumer;

final class OrderErrorConsumer implements Consumer {
    private final RechargeActivity activity;

    private OrderErrorConsumer(RechargeActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RechargeActivity activity) {
        return new OrderErrorConsumer(activity);
    }

    private static Consumer createInternal(RechargeActivity rechargeActivity) {
        return new OrderErrorConsumer(rechargeActivity);
    }

    @Override
    public void accept(Object object) throws Exception {
        // The cast throws ClassCastException for anything other than a Throwable, so this belongs
        // on an error path only.
        this.activity.onAliPreChargeError((Throwable) object);
    }
}
