/*
 * Opens a native screen for a bridge call. It parses the JSON payload, sends any url containing
 * "login" to the login screen and any other url to the in-app browser, launching from the Fragment
 * when the host is one and from the host's Context otherwise. It emits an empty string once the
 * launch starts, or an error for bad JSON.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import android.support.v4.app.Fragment;

import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class LaunchPageHandler implements BridgeHandler<String> {


    @Override
    public Observable<String> handle(BridgePageHost host, String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);


            String url = jsonObject.optString("url");
            // Unlike url, animation is required: getString throws JSONException when the key is
            // missing, which is returned as Observable.error.
            String animation = jsonObject.getString("animation");

            if (host instanceof Fragment) {
                if (url.contains("login")) {
                    LoginActivity.launch(((Fragment) host), animation);
                } else {
                    BroswerActivity.launch(((Fragment) host), url, animation);
                }
            } else {
                if (url.contains("login")) {
                    LoginActivity.launch(host.getContext(), animation);
                } else {
                    BroswerActivity.launch(host.getContext(), url, animation);
                }
            }
        } catch (JSONException e) {
            return Observable.error(e);

        }
        return Observable.just("");
    }
}
