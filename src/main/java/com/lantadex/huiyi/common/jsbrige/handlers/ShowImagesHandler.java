/*
 * Opens ImageBroswerActivity on the page's list of image URLs, starting at the image that matches
 * "current".
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.broswer.ui.ImageBroswerActivity;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览图片
 */

public class ShowImagesHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost context, String data) {
        try {
            JSONObject object = new JSONObject(data);
            // Both current and urls are required; a missing key makes getString or getJSONArray
            // throw, and the page gets an error.
            String current = object.getString("current");
            JSONArray array = object.getJSONArray("urls");
            ArrayList<String> imageUrls = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < array.length(); i++) {
                String url = array.getString(i);
                // The last matching url wins: for urls [a,b,a] and current a, the position is 2.
                // With no match the position stays 0.
                if(current.equals(url)) {
                    position = i;
                }
                imageUrls.add(url);
            }
            ImageBroswerActivity.launch(context.getContext(), imageUrls, null, position);
        } catch (JSONException e) {
            return Observable.error(e);
        }
        return Observable.just("");
    }
}
