/*
 * Answers any bridge call with an empty string and does nothing else; it is declared with raw
 * types.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.Observable;

public class NoOpHandler implements BridgeHandler {

    @Override
    public Observable handle(BridgePageHost host, String json) {
        return Observable.just("");
    }
}
