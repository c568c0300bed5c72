/*
 * RxJava consumer that casts each object it receives to Throwable and passes it to
 * RechargeActivity.onAccountsLoadError.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import io.reactivex.functions.Consumer;

final class PaymentErrorConsumer implements Consumer {
    private final RechargeActivity activity;

    private PaymentErrorConsumer(RechargeActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RechargeActivity activity) {
        return new PaymentErrorConsumer(activity);
    }

    private static Consumer createInternal(RechargeActivity rechargeActivity) {
        return new PaymentErrorConsumer(rechargeActivity);
    }

    @Override
    public void accept(Object object) throws Exception {
        // The cast throws ClassCastException for anything other than a Throwable, so this belongs
        // on an error path only.
        this.activity.onAccountsLoadError((Throwable) object);
    }
}
