/*
 * Delivers hospital data from an RxJava stream to the screen. Each emitted value is cast to
 * HospitalDataNew and passed to HospitalActivity.showHospital, so the stream must emit that type.
 */
package com.lantadex.huiyi.home.ui.activity;

import com.lantadex.huiyi.home.entity.HospitalDataNew;

import io.reactivex.functions.Consumer;

final class HospitalDataConsumer implements Consumer {
    private final HospitalActivity activity;

    private HospitalDataConsumer(HospitalActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(HospitalActivity activity) {
        return new HospitalDataConsumer(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.showHospital((HospitalDataNew) data);
    }
}
