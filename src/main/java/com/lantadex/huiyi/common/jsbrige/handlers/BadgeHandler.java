/*
 * Reads an unread-message count from the page's JSON into the shared UserSession singleton and
 * answers with an empty string.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class BadgeHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // A missing or non-numeric badge becomes 0, which still overwrites the stored count.
            int msgCount = obj.optInt("badge");
            UserSession.getInstance().setUnReadMessageCount(msgCount);
        } catch (JSONException e) {
            return Observable.error(e);
        }

        return Observable.just("");
    }
}
