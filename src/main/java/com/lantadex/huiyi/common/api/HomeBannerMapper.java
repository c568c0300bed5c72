/*
 * Shared stateless RxJava Function that casts its input to HomeBannerData and returns
 * ApiService.filterBannerServices of it. Input of any other type throws ClassCastException.
 */
package com.lantadex.huiyi.common.api;

import com.lantadex.huiyi.home.entity.HomeBannerData;

import io.reactivex.functions.Function;

final class HomeBannerMapper implements Function {

    private static final HomeBannerMapper INSTANCE = new HomeBannerMapper();

    private HomeBannerMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApiService.filterBannerServices((HomeBannerData) obj);
    }
}
