/*
 * Delivers each page result to onMessagesLoaded on the given activity, together with the loadMore
 * flag fixed when the request was made, so the handler knows whether to append or replace.
 */
package com.lantadex.huiyi.message.ui.activity;

import com.lantadex.huiyi.message.entity.MessagePageList;

import io.reactivex.functions.Consumer;

final class MessagePageConsumer implements Consumer {
  private final MessageDetailActivity activity;
  private final boolean loadMore;

  private MessagePageConsumer(MessageDetailActivity activity, boolean loadMore) {
    this.activity = activity;
    this.loadMore = loadMore;
  }

  public static Consumer create(MessageDetailActivity activity,
      boolean loadMore) {
    return new MessagePageConsumer(activity, loadMore);
  }

  @Override
  public void accept(Object arg0) throws Exception {
    this.activity.onMessagesLoaded(loadMore, (MessagePageList) arg0);
  }
}
