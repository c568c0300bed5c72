/*
 * Dispatches a push action from the page: pushType 1 requests an EssAuth authorization and 2 a
 * signature, both for the patient named in the nested dataStr JSON. Any other type does nothing
 * yet still replies with an empty string.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.ess.EssAuth;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import android.util.Log;

import org.json.JSONObject;

import io.reactivex.Observable;

public class PushHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            int pushType = obj.optInt("pushType");
            String dataStr= obj.optString("dataStr");
            // dataStr must itself be a JSON object string; if absent, optString gives an empty
            // string, which fails to parse and is caught below as the Observable's error.
            String patientId = new JSONObject(dataStr).optString("patientId");

            Log.d("TAG", "handle: patient ID="+patientId );

            switch (pushType) {
                case 1:
                    //处理1 消息
                    EssAuth.requestAuth(host.getContext(), patientId);
                    break;
                case 2:
                    //处理2 消息
                    EssAuth.requestSign(host.getContext(), patientId);
                    break;
            }

        } catch (Exception e) {
            return Observable.error(e);
        }

        return Observable.just("");
    }
}
