/*
 * Delivers an RxJava error to BabyVaccineActivity.showError, casting the untyped value to
 * Throwable first. A value of any other type fails with ClassCastException before it reaches the
 * activity.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BabyVaccineErrorConsumer implements Consumer {
    private final BabyVaccineActivity activity;

    private BabyVaccineErrorConsumer(BabyVaccineActivity babyVaccineActivity) {
        this.activity = babyVaccineActivity;
    }

    public static Consumer create(BabyVaccineActivity babyVaccineActivity) {
        return new BabyVaccineErrorConsumer(babyVaccineActivity);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.activity.showError((Throwable) value);
    }
}
