/*
 * Success callback that captures two strings when it is created. When the RxJava stream emits, it
 * calls onUpdateSuccess with both strings followed by the emitted value.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BabyInfoStringArgConsumer implements Consumer {
    private final BabyInfoActivity activity;
    /**
     * These strings are fixed when create is called, so onUpdateSuccess gets the values from that
     * moment, not from the moment of emission.
     */
    private final String firstText;
    private final String secondText;

    private BabyInfoStringArgConsumer(BabyInfoActivity babyInfoActivity, String firstText, String secondText) {
        this.activity = babyInfoActivity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static Consumer create(BabyInfoActivity babyInfoActivity, String firstText, String secondText) {
        return new BabyInfoStringArgConsumer(babyInfoActivity, firstText, secondText);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.onUpdateSuccess(this.firstText, this.secondText, value);
    }
}
