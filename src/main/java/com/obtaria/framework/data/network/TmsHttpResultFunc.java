/*
 * Hands back the payload of a content-server answer as it is; no code is checked and nothing is
 * thrown.
 */
package com.obtaria.framework.data.network;

import com.obtaria.framework.data.network.response.TmsResponse;

import io.reactivex.functions.Function;

/**
 * Unwraps the payload of a content-server answer.
 */
public class TmsHttpResultFunc<T> implements Function<TmsResponse<T>, T> {

    @Override
    public T apply(TmsResponse<T> response) throws Exception {
        return response.getData();
    }
}
