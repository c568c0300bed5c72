/*
 * Shared stateless RxJava Function that casts its input to RecordData and returns
 * ApiService.fillRecordData of it. Input of any other type throws ClassCastException.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.mine.entity.RecordData;

import io.reactivex.functions.Function;

final class RecordDataMapper implements Function {

    private static final RecordDataMapper INSTANCE = new RecordDataMapper();

    private RecordDataMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.fillRecordData((RecordData) obj);
    }
}
