/*
 * Defers WxLoginHandler.requestWxLogin until the Observable is subscribed, passing it the emitter.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class WxLoginSubscriber implements ObservableOnSubscribe {
    private final WxLoginHandler handler;

    private WxLoginSubscriber(WxLoginHandler handler) {
        this.handler = handler;
    }

    public static ObservableOnSubscribe create(WxLoginHandler handler) {
        return new WxLoginSubscriber(handler);
    }

    public void subscribe(ObservableEmitter emitter) {
        try {
            // requestWxLogin declares Exception; rethrow lets any throwable escape subscribe
            // unchecked, and RxJava 2's create operator delivers it to the emitter as an error.
            this.handler.requestWxLogin(emitter);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
