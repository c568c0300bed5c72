/*
 * Opens PDFActivity with a title and URL from the page, first URL-encoding the signature part of
 * the URL.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.devices.ui.PDFActivity;

import io.reactivex.Observable;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenPdfHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost context, String data) {
        try {
            JSONObject object = new JSONObject(data);
            String url = object.optString("url");
            String title = object.optString("title");
            String replaced = url;
            // Everything after the first "Signature=" up to the end of the string is encoded with
            // URLEncoder. For example, ...Signature=ab+c/d becomes ...Signature=ab%2Bc%2Fd.
            // Without the marker, including when url is missing and so empty, the URL passes
            // through unchanged.
            int start = url.indexOf("Signature=");
            if (start >= 0) {
                String token = url.substring(start + "Signature=".length());
                token = URLEncoder.encode(token);
                replaced = url.substring(0, start + "Signature=".length()) + token;
            }
            PDFActivity.launch(context.getContext(), title, replaced);
        } catch (JSONException e) {
            return Observable.error(e);
        }
        return Observable.just("");
    }

}
