/*
 * Lets an ADActivity take View clicks without implementing View.OnClickListener itself. The
 * private constructor leaves create as the only way to build one.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;


/**
 * Holds an ADActivity and passes each clicked view to
 * ADActivity.onImageClick.
 */
final class ADActivityClickListener implements View.OnClickListener {
  /**
   * Held for as long as a view keeps this listener, so the activity stays reachable until then.
   */
  private final ADActivity activity;

  private ADActivityClickListener(ADActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onImageClick(view);
  }

  public static View.OnClickListener create(ADActivity activity) {
    return new ADActivityClickListener(activity);
  }
}
