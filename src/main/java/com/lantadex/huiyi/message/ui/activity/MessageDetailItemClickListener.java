/*
 * Adapts the adapter's item-click callback to MessageDetailActivity: the activity given to create
 * is held for the listener's whole lifetime, and each clicked Message is passed unchanged to that
 * activity's openMessage method.
 */
package com.lantadex.huiyi.message.ui.activity;

import com.lantadex.huiyi.message.entity.Message;
import com.lantadex.huiyi.message.ui.adapter.MsgDetailBaseAdapter;

final class MessageDetailItemClickListener implements MsgDetailBaseAdapter.OnItemClickListener {
  private final MessageDetailActivity activity;

  private MessageDetailItemClickListener(MessageDetailActivity activity) {
    this.activity = activity;
  }

  public static MsgDetailBaseAdapter.OnItemClickListener create(MessageDetailActivity activity) {
    return new MessageDetailItemClickListener(activity);
  }

  @Override
  public void onItemClick(Message message) {
    activity.openMessage(message);
  }
}
