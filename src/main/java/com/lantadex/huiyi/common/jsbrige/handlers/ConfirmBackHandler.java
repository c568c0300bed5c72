/*
 * Builds a confirm-on-back request from the page's title and content and posts it on EventBus,
 * replying with an empty string.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.entity.ConfirmBackBean;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class ConfirmBackHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // getString, unlike optString, throws when a key is missing, so title and content are
            // both required and an absence surfaces as the Observable's error.
            String title = object.getString("title");
            String content = object.getString("content");
            // The hashCode of the host's context is stored in the bean, tagging the request with
            // the page it came from.
            ConfirmBackBean confirmBackBean = new ConfirmBackBean(title, content, host.getContext().hashCode());
            EventModels.ConfirmBackEvent confirmBackEvent = new EventModels.ConfirmBackEvent(confirmBackBean);
            EventBus.getDefault().post(confirmBackEvent);
        } catch (JSONException e) {
            return Observable.error(e);
        }

        return Observable.just("");
    }
}
