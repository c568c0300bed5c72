/*
 * Error callback for an RxJava subscription that casts the received value to Throwable and
 * forwards it to the activity's onCreateError. Instances are built only through create.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BabyInfoErrorConsumer implements Consumer {
    private final BabyInfoActivity activity;

    private BabyInfoErrorConsumer(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static Consumer create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoErrorConsumer(babyInfoActivity);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.onCreateError((Throwable) value);
    }
}
