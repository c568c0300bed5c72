/*
 * Passes each adapter item click on to DeviceHistoryActivity.onItemClick with the adapter, view
 * and position unchanged; instances come only from create(), which holds the activity for later
 * clicks.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

// Item click listener for DeviceHistoryActivity
final class DeviceHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final DeviceHistoryActivity activity;

  private DeviceHistoryItemClickListener(DeviceHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemClick(adapter, view, position);
  }

  public static BaseQuickAdapter.OnItemClickListener create(DeviceHistoryActivity activity) {
    return new DeviceHistoryItemClickListener(activity);
  }
}
