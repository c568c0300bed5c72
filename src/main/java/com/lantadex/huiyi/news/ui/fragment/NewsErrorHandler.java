package com.lantadex.huiyi.news.ui.fragment;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that hands each Throwable to NewsFragment.onRecordsError together with the flag
 * fixed at creation.
 */
final class NewsErrorHandler implements Consumer<Throwable> {
  private final NewsFragment fragment;
  private final boolean flag;

  private NewsErrorHandler(NewsFragment fragment, boolean flag) {
  this.fragment = fragment;
  this.flag = flag;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    fragment.onRecordsError(flag, throwable);
  }

  public static Consumer<Throwable> create(NewsFragment fragment, boolean flag) {
    return new NewsErrorHandler(fragment, flag);
  }
}
