/*
 * Supplies one shared, stateless BiFunction for RxJava operators that pair two emissions. It casts
 * its inputs to HospitalDataNew and HospitalNoticeData and returns HospitalActivity.mergeNotice of
 * the pair.
 */
package com.lantadex.huiyi.home.ui.activity;

import com.lantadex.huiyi.home.entity.HospitalDataNew;
import com.lantadex.huiyi.home.entity.HospitalNoticeData;

import io.reactivex.functions.BiFunction;

final class HospitalDataCombiner implements BiFunction {
    // singleton
    private static final HospitalDataCombiner INSTANCE = new HospitalDataCombiner();

    private HospitalDataCombiner() {
    }

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object data, Object notice) throws Exception {
        return HospitalActivity.mergeNotice((HospitalDataNew) data, (HospitalNoticeData) notice);
    }
}
