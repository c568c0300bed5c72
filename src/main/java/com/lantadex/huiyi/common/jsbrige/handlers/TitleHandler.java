/*
 * Sets the host's window title from the page's text field and replies with an empty string.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class TitleHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // An absent text becomes an empty string, which clears the title rather than leaving
            // it unchanged.
            String title = obj.optString("text");
            host.getContext().setTitle(title);
        } catch (JSONException e) {
            return Observable.error(e);
        }

        return Observable.just("");
    }
}
