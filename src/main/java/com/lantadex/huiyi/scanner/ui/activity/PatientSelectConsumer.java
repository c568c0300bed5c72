/*
 * RxJava consumer tied to one chosen patient. Each emitted item is cast to Boolean and passed,
 * together with that patient, to ScanActivity.showPatientNotice, which shows the success notice.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import com.lantadex.huiyi.scanner.entity.ScanData;

import io.reactivex.functions.Consumer;

final class PatientSelectConsumer implements Consumer {
    private final ScanActivity activity;
    /**
     * The patient whose name is put into the notice text.
     */
    private final ScanData.PatientListBean bean;

    private PatientSelectConsumer(ScanActivity activity, ScanData.PatientListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static Consumer create(ScanActivity activity, ScanData.PatientListBean bean) {
        return new PatientSelectConsumer(activity, bean);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.showPatientNotice(bean, (Boolean) o);
    }
}
