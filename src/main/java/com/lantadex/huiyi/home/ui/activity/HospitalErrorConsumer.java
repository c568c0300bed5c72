/*
 * Turns RxJava error emissions into HospitalActivity.showError calls, casting each value to
 * Throwable. It fits as the error consumer of a subscribe call.
 */
package com.lantadex.huiyi.home.ui.activity;

import io.reactivex.functions.Consumer;

final class HospitalErrorConsumer implements Consumer {
    private final HospitalActivity activity;

    private HospitalErrorConsumer(HospitalActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(HospitalActivity activity) {
        return new HospitalErrorConsumer(activity);
    }

    @Override
    public void accept(Object error) throws Exception {
        activity.showError((Throwable) error);
    }
}
