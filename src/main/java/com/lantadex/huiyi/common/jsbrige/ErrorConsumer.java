/*
 * RxJava Consumer that forwards each error to BridgeWebView.notifyError under the event name fixed
 * at creation, and it is built only through the static create factory.
 */
package com.lantadex.huiyi.common.jsbrige;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

    private final BridgeWebView webView;
    private final String eventName;

    private ErrorConsumer(BridgeWebView webView, String eventName) {
        this.webView = webView;
        this.eventName = eventName;
    }

    public static Consumer create(BridgeWebView webView, String eventName) {
        return newConsumer(webView, eventName);
    }

    private static Consumer newConsumer(BridgeWebView webView, String eventName) {
        return new ErrorConsumer(webView, eventName);
    }

    @Override
    public void accept(Object o) {
        // Casts the received Object to Throwable, so a value of any other type throws
        // ClassCastException.
        webView.notifyError(eventName, (Throwable)o);
    }
}
