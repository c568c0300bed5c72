/*
 * Forwards each tag click from a TagFlowLayout to the owner's onHistoryTagClick with the same
 * view, position and layout, and returns its boolean result. Instances are created only through
 * the static of factory, because the constructor is private.
 */
package com.lantadex.huiyi.muying.widget;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

final class SearchTagSelectListener implements TagFlowLayout.OnTagClickListener {
  private final MuYingSearchSwitch owner;

  private SearchTagSelectListener(MuYingSearchSwitch owner) {
    this.owner = owner;
  }

  public static TagFlowLayout.OnTagClickListener of(MuYingSearchSwitch owner) {
    return new SearchTagSelectListener(owner);
  }

  @Override
  public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
    return owner.onHistoryTagClick(view, position, flowLayout);
  }
}
