/*
 * Lets the page ask whether a bridge method is registered. It looks up the "method" name in the
 * BridgeMethodRegistry singleton and succeeds with an empty string if a handler exists, or fails
 * with "handler is null" otherwise.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgeMethodRegistry;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.Observable;

import org.json.JSONObject;

public class HandlerExistsHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost context, String data) {
        try {
            JSONObject object = new JSONObject(data);
            // A missing key gives an empty name, which is looked up like any other name.
            String method = object.optString("method");
            BridgeMethodRegistry registry = BridgeMethodRegistry.getInstance();
            BridgeHandler handler = registry.getHandler(method);
            return handler != null ?
                    Observable.just("") : Observable.<String>error(new Exception("handler is null"));
        } catch (Exception e) {
            return Observable.error(e);
        }

    }
}
