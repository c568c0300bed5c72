/*
 * Forwards the page's intercept flag over the default EventBus as a StatusEvent, tagged with the
 * host context's hashCode.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InterceptHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost context, String data) {
        try {
            JSONObject object = new JSONObject(data);
            // getBoolean throws when "intercept" is absent or cannot be read as a boolean. Such
            // payloads fail with an error instead of falling back to a default.
            boolean intercept = object.getBoolean("intercept");

            EventBus.getDefault().post(new EventModels.StatusEvent(intercept,
                    context.getContext().hashCode()));
        } catch (JSONException e) {
            return Observable.error(e);
        }
        return Observable.just("");
    }
}
