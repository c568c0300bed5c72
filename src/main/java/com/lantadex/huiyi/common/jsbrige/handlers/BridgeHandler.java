/*
 * Contract each bridge handler implements: take the host page and raw JSON argument, return an
 * Observable of the reply.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.Observable;

public interface BridgeHandler<T> {
    public Observable<T> handle(BridgePageHost host, String json);
}
