/*
 * Delivers each page request error to onMessagesError with the loadMore flag fixed at creation.
 * That flag decides whether currentPage is rolled back or the error view is shown.
 */
package com.lantadex.huiyi.message.ui.activity;

import io.reactivex.functions.Consumer;

final class MessagePageErrorConsumer implements Consumer {
  private final MessageDetailActivity activity;
  private final boolean loadMore;

  private MessagePageErrorConsumer(MessageDetailActivity activity, boolean loadMore) {
    this.activity = activity;
    this.loadMore = loadMore;
  }

  public static Consumer create(MessageDetailActivity activity,
      boolean loadMore) {
    return new MessagePageErrorConsumer(activity, loadMore);
  }

  @Override
  public void accept(Object arg0) throws Exception {
    this.activity.onMessagesError(loadMore, (Throwable) arg0);
  }
}
