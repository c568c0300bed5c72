/*
 * Routes a view click to DepartmentSelectActivity.onRetryClick with the clicked view; the listener
 * keeps only the activity given at creation.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class DepartmentSelectClickListener implements OnClickListener {
  private final DepartmentSelectActivity activity;

  private DepartmentSelectClickListener(DepartmentSelectActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a fresh instance typed as the platform OnClickListener, so it can be handed
   * straight to a view.
   */
  public static OnClickListener create(DepartmentSelectActivity activity) {
    return new DepartmentSelectClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    this.activity.onRetryClick(view);
  }
}
