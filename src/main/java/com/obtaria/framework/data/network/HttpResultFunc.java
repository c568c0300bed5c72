package com.obtaria.framework.data.network;

import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Function;

/**
 * Unwraps the envelope: the payload of a successful answer, otherwise an ApiException with the
 * server's code and message.
 */
public class HttpResultFunc<T> implements Function<ApiResponse<T>, T> {

    @Override
    public T apply(ApiResponse<T> response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getResultCode(), response.getMsg());
        }
        return response.getData();
    }
}
