/*
 * Defers the identity-check submission until subscription. It keeps the handler, the raw JSON and
 * the page host, and each subscribe call runs submitIdCard anew. So subscribing twice sends two
 * requests with different request ids.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class IdCardOnSubscribe implements ObservableOnSubscribe {
    private final IdCardHandler handler;
    private final String data;
    private final BridgePageHost host;

    private IdCardOnSubscribe(IdCardHandler handler, String data, BridgePageHost host) {
        this.handler = handler;
        this.data = data;
        this.host = host;
    }

    public static ObservableOnSubscribe create(IdCardHandler handler, String data, BridgePageHost host) {
        return new IdCardOnSubscribe(handler, data, host);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        // Anything submitIdCard throws is caught by Observable.create and delivered to the
        // subscriber as an error.
        this.handler.submitIdCard(this.data, this.host, emitter);
    }
}
