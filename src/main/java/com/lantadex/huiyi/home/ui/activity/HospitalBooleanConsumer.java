/*
 * Adapts an RxJava Consumer so each emitted value is cast to Boolean and handed to
 * HospitalActivity.checkPermissions. A non-Boolean emission fails with ClassCastException inside
 * accept.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class HospitalBooleanConsumer implements Consumer {
    private final HospitalActivity activity;

    private HospitalBooleanConsumer(HospitalActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(HospitalActivity activity) {
        return new HospitalBooleanConsumer(activity);
    }

    @Override
    public void accept(Object granted) throws Exception {
        activity.checkPermissions((Boolean) granted);
    }
}
