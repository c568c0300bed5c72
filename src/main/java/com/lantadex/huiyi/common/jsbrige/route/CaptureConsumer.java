/*
 * Receives the camera permission result from UrlRouter.handleUri and passes it to launchCapture,
 * which opens the scanner only when the value is true.
 */
package com.lantadex.huiyi.common.jsbrige.route;

import android.content.Context;

import io.reactivex.functions.Consumer;

final class CaptureConsumer implements Consumer<Object> {
  private final Context context;
  
  private CaptureConsumer(Context context) {
    this.context = context;
  }
  
  public static Consumer<Object> create(Context context) {
    return new CaptureConsumer(context);
  }
  
  @Override
  public void accept(Object e) throws Exception {
    UrlRouter.launchCapture(context, (Boolean) e);
  }
}
