/*
 * An RxJava consumer that casts each emitted value to HasOrderOn and passes it to
 * onOrderStatusLoaded on the IMChattingDrugActivity given to create. HasOrderOnHandler does the
 * same for IMChattingActivity.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.inquiry.entity.HasOrderOn;

import io.reactivex.functions.Consumer;

final class DrugOrderHandler implements Consumer {
    private final IMChattingDrugActivity activity;

    private DrugOrderHandler(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DrugOrderHandler(activity);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.onOrderStatusLoaded((HasOrderOn) p0);
    }
}
