/*
 * Wraps the image pager adapter and a dialog as a ClickListenerFactory callback. When run() is
 * invoked, it calls the adapter's onSaveSucceeded with that same dialog. Instances come only from
 * the static create factory.
 */
package com.lantadex.huiyi.broswer.ui;

import android.content.DialogInterface;

import com.lantadex.huiyi.common.utils.ClickListenerFactory;

final class DialogActionCallback implements ClickListenerFactory.Callback {
  private final ImageBroswerActivity.ImagePagerAdapter adapter;
  private final DialogInterface dialog;

  private DialogActionCallback(ImageBroswerActivity.ImagePagerAdapter adapter, DialogInterface dialog) {
    this.adapter = adapter;
    this.dialog = dialog;
  }

  public static ClickListenerFactory.Callback create(ImageBroswerActivity.ImagePagerAdapter adapter, DialogInterface dialog) {
    return new DialogActionCallback(adapter, dialog);
  }

  @Override public void run() {
    adapter.onSaveSucceeded(dialog);
  }
}
