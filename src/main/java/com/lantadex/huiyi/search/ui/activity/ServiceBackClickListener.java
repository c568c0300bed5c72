/*
 * Click listener for a SearchWindowServiceActivity view that, whatever view it is attached to,
 * calls the activity's onClearClick with the clicked view.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.view.View;

final class ServiceBackClickListener implements View.OnClickListener {
  private final SearchWindowServiceActivity activity;

  private ServiceBackClickListener(SearchWindowServiceActivity activity) {
    this.activity = activity;
  }

   public static View.OnClickListener create(SearchWindowServiceActivity activity) {
    return new ServiceBackClickListener(activity);
  }

   private static View.OnClickListener wrap(SearchWindowServiceActivity activity) {
    return new ServiceBackClickListener(activity);
  }

   @Override
   public void onClick(View view) {
    // The clicked view is passed through unchanged, so the activity can tell which widget fired if
    // it shares one handler.
    this.activity.onClearClick(view);
  }
}
