/*
 * Forwards a captcha result from the page to native code: the five JSON fields are packed into an
 * EventModels.ShareInfo and posted on the default EventBus, and the page gets an empty string.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class CaptchaHandler implements BridgeHandler<String>{

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // optString turns each absent field into an empty string, so only malformed JSON
            // reaches the error branch.
            String sessionId = obj.optString("sessionId");
            String sig = obj.optString("sig");
            String token = obj.optString("token");
            String scene = obj.optString("scene");
            String error = obj.optString("error");
            EventModels.ShareInfo shareInfo = new EventModels.ShareInfo(sessionId,sig,token,scene,error);
            // The reply does not wait for subscribers to act on the event.
            EventBus.getDefault().post(shareInfo);
        } catch (JSONException e) {
            return Observable.error(e);
        }

        return Observable.just("");
    }
}
