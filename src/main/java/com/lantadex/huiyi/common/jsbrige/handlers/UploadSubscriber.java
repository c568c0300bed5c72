/*
 * Holds the handler, JSON and host of one upload call and invokes
 * UploadPhotoHandler.subscribeUpload when the Observable is subscribed, so each subscription
 * starts its own upload.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class UploadSubscriber implements ObservableOnSubscribe {
    private final UploadPhotoHandler handler;

    private final String json;

    private final BridgePageHost bridge;

    private UploadSubscriber(UploadPhotoHandler handler, String json, BridgePageHost bridge) {
        this.handler = handler;
        this.json = json;
        this.bridge = bridge;
    }

    public static ObservableOnSubscribe create(UploadPhotoHandler handler, String json, BridgePageHost bridge) {
        return new UploadSubscriber(handler, json, bridge);
    }

    public void subscribe(ObservableEmitter emitter) {
        try {
            // subscribeUpload declares Exception while subscribe here does not; rethrow lets the
            // checked exception escape, and RxJava 2's create operator routes it to the emitter as
            // an error.
            this.handler.subscribeUpload(this.json, this.bridge, emitter);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
