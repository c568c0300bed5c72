/*
 * OkHttp Interceptor that hands each chain to ApiClient.addCommonHeaders on the client given to
 * create. Because it never calls proceed itself, that method must produce and return the Response.
 */
package com.lantadex.huiyi.common.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class ClientInterceptor implements Interceptor {

    private final ApiClient client;

    private ClientInterceptor(ApiClient client) {
        this.client = client;
    }

    public static Interceptor create(ApiClient client) {
        return new ClientInterceptor(client);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return client.addCommonHeaders(chain);
    }
}
