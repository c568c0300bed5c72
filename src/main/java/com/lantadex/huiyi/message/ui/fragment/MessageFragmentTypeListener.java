/*
 * Forwards each type-list item click from MessageTypeAdapter to MessageFragment.onTypeItemClick
 * with the same position; instances come only from create, since the constructor is private.
 */
package com.lantadex.huiyi.message.ui.fragment;

import com.lantadex.huiyi.message.ui.adapter.MessageTypeAdapter;

final class MessageFragmentTypeListener implements MessageTypeAdapter.OnItemClickListener {
  private final MessageFragment fragment;

  private MessageFragmentTypeListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  public static MessageTypeAdapter.OnItemClickListener create(MessageFragment fragment) {
    return new MessageFragmentTypeListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.onTypeItemClick(position);
  }
}
