/*
 * Reports a web page's state change. It either finishes the top activity at once, or posts a
 * PageState event on the default EventBus tagged with the host's hash code for subscribers to act
 * on.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class ReloadHandler implements BridgeHandler<String> {
    @Override
    public Observable<String> handle(BridgePageHost host, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // All three keys are required; a missing or mistyped one throws and is returned as
            // Observable.error.
            int pageState = jsonObject.getInt("time");
            boolean refresh = jsonObject.getBoolean("isReload");
            boolean returnImmediately = jsonObject.getBoolean("returnImmediately");
            if (returnImmediately) {
                ActivityStack.getInstance().finishTop(pageState, refresh);
            } else {

                EventBus.getDefault().post(new EventModels.PageState(pageState, refresh, host.hashCode()));
            }
        } catch (JSONException e) {
            return Observable.error(e);
        }
        return Observable.just("");
    }
}
