/*
 * Asks the host to refresh the previous page, passing whether to go back automatically and a data
 * string from the page's JSON.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import java.util.HashMap;

import org.json.JSONObject;

import io.reactivex.Observable;

public class RefreshPreviousHandler implements BridgeHandler<String> {

    public static class Params {

        HashMap<String, String> values;

    }

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject obj=new JSONObject(json);
            // autoBack defaults to false and data to an empty string when absent; any exception
            // from the host also becomes the Observable's error.
            host.refreshPrevious(obj.optBoolean("autoBack"),obj.optString("data"));
        } catch (Exception e) {
            return Observable.error(e);
        }

        return Observable.just("");
    }
}
