/*
 * Parses the page's JSON and asks the host to go back, emitting an empty string on success or the
 * parse error otherwise.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class BackHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // optBoolean yields false when isReload is absent or not a boolean, so a bare {} still
            // navigates back.
            host.back(obj.optBoolean("isReload"));
        } catch (JSONException e) {
            return Observable.error(e);
        }

        return Observable.just("");
    }
}
