/*
 * Click listener for a SearchWindowServiceActivity view that, whatever view it is attached to,
 * calls the activity's onSearchClick with the clicked view.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.view.View;

final class ServiceClearClickListener implements View.OnClickListener {
  private final SearchWindowServiceActivity activity;

  private ServiceClearClickListener(SearchWindowServiceActivity activity) {
    this.activity = activity;
  }

   public static View.OnClickListener create(SearchWindowServiceActivity activity) {
    return new ServiceClearClickListener(activity);
  }

   private static View.OnClickListener wrap(SearchWindowServiceActivity activity) {
    return new ServiceClearClickListener(activity);
  }

   @Override
   public void onClick(View view) {
    // Each click reaches onSearchClick directly, so that method alone decides what a tap on this
    // view does.
    this.activity.onSearchClick(view);
  }
}
