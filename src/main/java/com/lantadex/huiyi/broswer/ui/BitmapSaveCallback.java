package com.lantadex.huiyi.broswer.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that passes each emitted bitmap, together with the dialog captured at creation, to
 * the adapter's saveBitmap.
 */
final class BitmapSaveCallback implements Consumer {
  private final ImageBroswerActivity.ImagePagerAdapter activity;
  private final DialogInterface dialog;

  private BitmapSaveCallback(ImageBroswerActivity.ImagePagerAdapter activity, DialogInterface dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static Consumer create(ImageBroswerActivity.ImagePagerAdapter activity, DialogInterface dialog) {
    return new BitmapSaveCallback(activity, dialog);
  }

  @Override public void accept(Object value) throws Exception {
    // Unchecked cast: an emission that is not a Bitmap throws ClassCastException here.
    Bitmap bitmap = (Bitmap) value;
    activity.saveBitmap(dialog, bitmap);
  }
}
