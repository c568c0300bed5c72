/*
 * Deserializes the page's JSON into a SetRightButtonBean with Gson and posts it as a
 * RightButtonEvent on EventBus, replying with an empty string.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.entity.SetRightButtonBean;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

public class RightButtonHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            Gson gson = new Gson();
            SetRightButtonBean bean = gson.fromJson(json, SetRightButtonBean.class);
            EventModels.RightButtonEvent rightButtonEvent = new EventModels.RightButtonEvent(bean);
            EventBus.getDefault().post(rightButtonEvent);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only logged: no event is posted, yet the handler still replies
            // with an empty string, so the page sees success.
            e.printStackTrace();
        }
        return Observable.just("");
    }
}
