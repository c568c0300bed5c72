/*
 * Shared RxJava Consumer that casts each emitted value to Boolean and hands it to
 * SearchItemFragment.ignoreResult; one instance is reused.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class BooleanConsumer
  implements Consumer
{
  private static final BooleanConsumer INSTANCE = new BooleanConsumer();

  private BooleanConsumer()
  {
  }

  public static Consumer getInstance()
  {
    return INSTANCE;
  }

  @Override
  public void accept(Object result)
  {
    SearchItemFragment.ignoreResult((Boolean)result);
  }
}
