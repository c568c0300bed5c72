/*
 * RxJava Consumer that casts each received value to a raw List and passes it to the wrapped
 * fragment's updateBlackCount; create builds one consumer per fragment.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import java.util.List;

final class ListConsumer implements io.reactivex.functions.Consumer {
  private final NewMineFragment fragment;

  private ListConsumer(NewMineFragment fragment) {
    this.fragment = fragment;
  }

  public static io.reactivex.functions.Consumer create(NewMineFragment fragment) {
    return new ListConsumer(fragment);
  }

  @Override
  public void accept(Object object) {
    this.fragment.updateBlackCount((List)object);
  }
}
