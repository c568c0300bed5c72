/*
 * RxJava Consumer that passes each emitted value unchanged to BridgeWebView.notifySubscriber,
 * together with the event name bound when the static create factory built it.
 */
package com.lantadex.huiyi.common.jsbrige;

import io.reactivex.functions.Consumer;

/**
 * 响应回调
 */

final class ResponseConsumer implements Consumer {

    private final BridgeWebView webView;
    private final String eventName;

    private ResponseConsumer(BridgeWebView webView, String eventName) {
        this.webView = webView;
        this.eventName = eventName;
    }

    /**
     * 创建
     * @param webView webView
     * @param eventName 事件消息
     * @return
     */
    public static Consumer create(BridgeWebView webView, String eventName) {
        return newConsumer(webView, eventName);
    }

    private static Consumer newConsumer(BridgeWebView webView, String eventName) {
        return new ResponseConsumer(webView, eventName);
    }

    @Override
    public void accept(Object o) {
        // The value is handed on as a plain Object with no cast, so this consumer accepts an
        // emission of any type.
        webView.notifySubscriber(eventName, o);
    }
}
