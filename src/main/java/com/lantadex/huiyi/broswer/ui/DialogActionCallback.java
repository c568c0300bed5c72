package com.lantadex.huiyi.broswer.ui;

import android.content.DialogInterface;

import com.lantadex.huiyi.common.utils.ClickListenerFactory;

/**
 * Click callback that reports a finished save for the captured dialog back to the adapter.
 */
final class DialogActionCallback implements ClickListenerFactory.Callback {
  private final ImageBroswerActivity.ImagePagerAdapter activity;
  private final DialogInterface dialog;

  private DialogActionCallback(ImageBroswerActivity.ImagePagerAdapter activity, DialogInterface dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static ClickListenerFactory.Callback create(ImageBroswerActivity.ImagePagerAdapter activity, DialogInterface dialog) {
    return new DialogActionCallback(activity, dialog);
  }

  /**
   * Every invocation calls onSaveSucceeded again with the same dialog.
   */
  @Override public void run() {
    activity.onSaveSucceeded(dialog);
  }
}
