/*
 * RxJava success consumer for the scan-code request. It casts each item to ScanData and passes it
 * to ScanActivity.showPatients, which shows either the patient list or the checking state.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import com.lantadex.huiyi.scanner.entity.ScanData;

import io.reactivex.functions.Consumer;

final class ScanDataConsumer implements Consumer {
    private final ScanActivity activity;

    private ScanDataConsumer(ScanActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ScanActivity activity) {
        return new ScanDataConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.showPatients((ScanData) o);
    }
}
