/*
 * Tells the host to clear its cache, ignoring the JSON argument, and replies with an empty string
 * at once.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.Observable;

public class ClearCacheHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        host.clearCache();
        return Observable.just("");
    }
}
