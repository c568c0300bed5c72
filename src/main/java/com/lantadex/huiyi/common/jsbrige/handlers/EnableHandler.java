package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class EnableHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // A missing enable field reads as false, so the posted event disables; only malformed
            // JSON is reported as an error.
            boolean isEnabled = obj.optBoolean("enable");
            EventBus.getDefault().post(new EventModels.EnableEvent(isEnabled));
        } catch (JSONException e) {
            return Observable.error(e);
        }

        return Observable.just("");
    }
}
