/*
 * Adds the integers a and b from the page's JSON and replies with the sum as a string; a missing
 * or non-integer field yields the JSONException as error.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class SumHandler implements BridgeHandler<String> {
    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int a = jsonObj.getInt("a");
            int b = jsonObj.getInt("b");
            // The addition wraps on overflow: a = 2147483647 and b = 1 reply -2147483648, while a
            // = 2 and b = 3 reply 5.
            return Observable.just(String.valueOf(a + b));
        } catch (JSONException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }
}
