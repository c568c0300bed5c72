/*
 * Defers a payment until subscription: PayHandler.handle wraps this in Observable.create, so each
 * subscriber makes doPay run with the stored payload, host and that subscriber's own emitter, and
 * no payment starts before subscribing.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class PayEmitterSource implements ObservableOnSubscribe<String> {
  private final PayHandler handler;
  private final String data;
  private final BridgePageHost host;

  private PayEmitterSource(PayHandler handler, String data, BridgePageHost host) {
    this.handler = handler;
    this.data = data;
    this.host = host;
  }
  
  public static ObservableOnSubscribe<String> create(PayHandler handler, String data, BridgePageHost host) {
    return new PayEmitterSource(handler, data, host);
  }
  
  @Override
  public void subscribe(ObservableEmitter<String> e) throws Exception {
    handler.doPay(data, host, e);
  }
}
