/*
 * Adapts an RxJava stream to the image pager adapter. Each emitted value is cast to Bitmap and
 * handed to the adapter's saveBitmap, together with the dialog captured at creation.
 */
package com.lantadex.huiyi.broswer.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

final class BitmapSaveCallback implements Consumer {
  private final ImageBroswerActivity.ImagePagerAdapter adapter;
  private final DialogInterface dialog;

  private BitmapSaveCallback(ImageBroswerActivity.ImagePagerAdapter adapter, DialogInterface dialog) {
    this.adapter = adapter;
    this.dialog = dialog;
  }

  public static Consumer create(ImageBroswerActivity.ImagePagerAdapter adapter, DialogInterface dialog) {
    return new BitmapSaveCallback(adapter, dialog);
  }

  @Override public void accept(Object value) throws Exception {
    // The Consumer is raw, so a non-Bitmap item throws ClassCastException here.
    Bitmap bitmap = (Bitmap) value;
    adapter.saveBitmap(dialog, bitmap);
  }
}
