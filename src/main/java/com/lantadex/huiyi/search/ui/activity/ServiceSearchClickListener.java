/*
 * Click listener for a SearchWindowServiceActivity view that, whatever view it is attached to,
 * calls the activity's onBackClick with the clicked view.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.view.View;

final class ServiceSearchClickListener implements View.OnClickListener {
  private final SearchWindowServiceActivity activity;

  private ServiceSearchClickListener(SearchWindowServiceActivity activity) {
    this.activity = activity;
  }

   public static View.OnClickListener create(SearchWindowServiceActivity activity) {
    return new ServiceSearchClickListener(activity);
  }

   private static View.OnClickListener wrap(SearchWindowServiceActivity activity) {
    return new ServiceSearchClickListener(activity);
  }

   @Override
   public void onClick(View view) {
    // The clicked view is forwarded as is, so the activity's onBackClick decides the outcome of
    // every tap on this view.
    this.activity.onBackClick(view);
  }
}
