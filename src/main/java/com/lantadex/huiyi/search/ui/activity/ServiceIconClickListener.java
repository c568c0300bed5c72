/*
 * Click listener for a SearchWindowServiceActivity view that, whatever view it is attached to,
 * calls the activity's onRetryClick with the clicked view.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.view.View;

final class ServiceIconClickListener implements View.OnClickListener {
  private final SearchWindowServiceActivity activity;

  private ServiceIconClickListener(SearchWindowServiceActivity activity) {
    this.activity = activity;
  }

   public static View.OnClickListener create(SearchWindowServiceActivity activity) {
    return new ServiceIconClickListener(activity);
  }

   private static View.OnClickListener wrap(SearchWindowServiceActivity activity) {
    return new ServiceIconClickListener(activity);
  }

   @Override
   public void onClick(View view) {
    // The clicked view is handed over unchanged, and onRetryClick alone decides what a tap on this
    // view does.
    this.activity.onRetryClick(view);
  }
}
