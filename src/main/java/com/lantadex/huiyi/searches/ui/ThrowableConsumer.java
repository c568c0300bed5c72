/*
 * Shared RxJava Consumer that casts each emitted value to Throwable and hands it to
 * SearchItemFragment.ignoreError; getInstance always returns the same object.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class ThrowableConsumer
  implements Consumer
{
  private static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

  private ThrowableConsumer()
  {
  }

  public static Consumer getInstance()
  {
    return INSTANCE;
  }

  @Override
  public void accept(Object error)
  {
    SearchItemFragment.ignoreError((Throwable)error);
  }
}
