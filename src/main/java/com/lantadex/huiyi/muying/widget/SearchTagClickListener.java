/*
 * Forwards each tag click from a TagFlowLayout to the owner's onHotTagClick and returns that
 * method's boolean unchanged, so the owner decides whether the click is consumed. The private
 * constructor leaves the static of factory as the only way to create an instance.
 */
package com.lantadex.huiyi.muying.widget;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

final class SearchTagClickListener implements TagFlowLayout.OnTagClickListener {
  private final MuYingSearchSwitch owner;

  private SearchTagClickListener(MuYingSearchSwitch owner) {
    this.owner = owner;
  }

  public static TagFlowLayout.OnTagClickListener of(MuYingSearchSwitch owner) {
    return new SearchTagClickListener(owner);
  }

  @Override
  public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
    return owner.onHotTagClick(view, position, flowLayout);
  }
}
