/*
 * Stateless shared map function that casts each item to ApiResponse and returns the result of the
 * static MuYingIndexActivity.parseBabyDetail, so the one instance from getInstance can serve every
 * chain.
 */
package com.lantadex.huiyi.muying.ui;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Function;

final class MuYingIndexResponseMapper implements Function {

    private static final MuYingIndexResponseMapper INSTANCE = new MuYingIndexResponseMapper();

    private MuYingIndexResponseMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object apiResponse) throws Exception {
        return MuYingIndexActivity.parseBabyDetail((ApiResponse) apiResponse);
    }
}
