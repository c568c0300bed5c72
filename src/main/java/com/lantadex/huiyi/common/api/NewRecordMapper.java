package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.mine.entity.NewRecordData;

import io.reactivex.functions.Function;

/**
 * Stateless singleton adapting fillPatientRecordButtons. Input must be NewRecordData or the cast throws.
 */
final class NewRecordMapper implements Function {

    private static final NewRecordMapper INSTANCE = new NewRecordMapper();

    private NewRecordMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.fillPatientRecordButtons((NewRecordData) obj);
    }
}
