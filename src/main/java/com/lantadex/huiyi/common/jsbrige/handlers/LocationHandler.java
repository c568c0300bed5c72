/*
 * Passes a destination's coordinates, name and address from the page's JSON to
 * NavigationHelper.navigate and answers with an empty string.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.utils.NavigationHelper;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class LocationHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String lat = obj.optString("lat");
            String lon = obj.optString("lon");
            String title = obj.optString("corpName");
            // corpAddress is passed to navigate before corpName, the reverse of the order read
            // here; lat and lon are handed over as strings with no numeric check.
            String address = obj.optString("corpAddress");
            // As in other handlers, the Context is taken from the host. Missing fields pass on as
            // empty strings.
            NavigationHelper.navigate(host.getContext(),lat,lon,address,title,"2");
        } catch (JSONException e) {
            return Observable.error(e);
        }
        return Observable.just("");
    }
}
