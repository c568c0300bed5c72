/*
 * Turns a plain view click into a call to the owner's onClearHistoryClick, passing the clicked
 * view on; the private constructor leaves the static of factory as the only way to build one.
 */
package com.lantadex.huiyi.muying.widget;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
  private final MuYingSearchSwitch owner;

  private SearchClickListener(MuYingSearchSwitch owner) {
    this.owner = owner;
  }

  public static View.OnClickListener of(MuYingSearchSwitch owner) {
    return new SearchClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.onClearHistoryClick(view);
  }
}
