/*
 * Declares a single no-argument callback, run(), for implementations to supply as an action.
 */
package com.lantadex.huiyi.broswer.ui;

public interface ActionCallback {

  void run();

}
