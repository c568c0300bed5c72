/*
 * An RxJava consumer that casts each emitted value to HasOrderOn and passes it to
 * onHasOrderOnLoaded on the IMChattingActivity given to create. DrugOrderHandler is its
 * counterpart for IMChattingDrugActivity.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.inquiry.entity.HasOrderOn;

import io.reactivex.functions.Consumer;

final class HasOrderOnHandler implements Consumer {
    private final IMChattingActivity activity;

    private HasOrderOnHandler(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingActivity activity) {
        return new HasOrderOnHandler(activity);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.onHasOrderOnLoaded((HasOrderOn) p0);
    }
}
