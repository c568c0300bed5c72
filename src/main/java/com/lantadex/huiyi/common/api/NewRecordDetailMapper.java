/*
 * Shared stateless RxJava Function that casts its input to NewRecordData and returns
 * ApiService.fillNewRecordButtons of it. NewRecordMapper takes the same input type but calls
 * fillPatientRecordButtons.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.mine.entity.NewRecordData;

import io.reactivex.functions.Function;

final class NewRecordDetailMapper implements Function {

    private static final NewRecordDetailMapper INSTANCE = new NewRecordDetailMapper();

    private NewRecordDetailMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.fillNewRecordButtons((NewRecordData) obj);
    }
}
