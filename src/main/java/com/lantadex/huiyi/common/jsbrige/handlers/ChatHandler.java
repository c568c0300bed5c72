/*
 * Opens the IM chat screen for the doctor and conversation named in the page's JSON and answers
 * with an empty string.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.im.ui.IMChattingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class ChatHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String receiveId = obj.optString("rcDoctId");
            String conversationId = obj.optString("conversationId");
            // An absent time becomes 0 and absent IDs become empty strings; launch runs before the
            // reply is emitted.
            int time = obj.optInt("time");
            IMChattingActivity.launch(host.getContext(), receiveId, conversationId, 102,time);

        } catch (JSONException e) {
            return Observable.error(e);
        }
        return Observable.just("");
    }
}
