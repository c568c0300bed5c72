/*
 * Adapts clicks from SecondLevelAdapter to DepartmentSelectActivity.onSecondLevelClick, so the
 * adapter only needs its own listener interface, not the activity.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import com.lantadex.huiyi.hospital.entity.DepartLevelItem;
import com.lantadex.huiyi.hospital.ui.adapter.SecondLevelAdapter;

final class DepartmentSelectLevelClickListener implements SecondLevelAdapter.OnItemClickListener {
  private final DepartmentSelectActivity activity;

  private DepartmentSelectLevelClickListener(DepartmentSelectActivity activity) {
    this.activity = activity;
  }

  public static SecondLevelAdapter.OnItemClickListener create(DepartmentSelectActivity activity) {
    return new DepartmentSelectLevelClickListener(activity);
  }

  @Override
  public void onItemClick(SecondLevelAdapter adapter, DepartLevelItem levelItem, int position) {
    // All three arguments are passed through unchanged, so the activity receives the adapter, the
    // clicked DepartLevelItem and its position exactly as reported.
    this.activity.onSecondLevelClick(adapter,levelItem,position);
  }
}
