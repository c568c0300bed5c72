/*
 * Runs a photo upload through the host and replies with the uploaded data. handle wraps
 * subscribeUpload in an UploadSubscriber, so the upload starts only on subscription, and the
 * callback given to the host maps each outcome onto the emitter.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.jsbrige.error.CancelledException;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class UploadPhotoHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        return Observable.create(UploadSubscriber.create(this, json, host));
    }

    final void subscribeUpload(String json, BridgePageHost host, final ObservableEmitter<String> emitter) throws Exception {
        try {
            final JSONObject obj = new JSONObject(json);
            // crop defaults to false when absent; the reply stays pending until the host invokes
            // one of the callback's methods.
            host.uploadPhoto(obj.optBoolean("crop"),new BridgePageHost.UploadCallback() {
                @Override
                public void onUploaded(String data) {
                    emitter.onNext(data);
                    emitter.onComplete();
                }

                @Override
                public void onSuccess() {
                    // onSuccess, reached without data, is reported to the page as a
                    // CancelledException rather than a value.
                    emitter.onError(new CancelledException());
                    emitter.onComplete();
                }

                @Override
                public void onError(Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            });
        } catch (JSONException e) {
            // Malformed JSON fails the call before the host is asked to upload anything.
            emitter.onError(e);
            emitter.onComplete();
        }
    }
}
