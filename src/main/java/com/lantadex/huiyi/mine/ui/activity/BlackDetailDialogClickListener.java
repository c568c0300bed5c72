/*
 * Binds a dialog button to BlackDetailActivity.onComplainConfirm and carries the blacklist entry
 * chosen when the listener was made, so the confirm handler gets that entry together with the
 * dialog.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.content.DialogInterface;

import com.lantadex.huiyi.mine.entity.BlackListItemData;

final class BlackDetailDialogClickListener implements DialogInterface.OnClickListener {
  private final BlackDetailActivity activity;

  /**
   * Fixed at creation, so each entry needs its own listener; reusing one would confirm the earlier
   * entry.
   */
  private final BlackListItemData data;

  private BlackDetailDialogClickListener(BlackDetailActivity activity, BlackListItemData data) {
    this.activity = activity;
    this.data = data;
  }

  public static DialogInterface.OnClickListener create(BlackDetailActivity activity,
      BlackListItemData data) {
    return new BlackDetailDialogClickListener(activity, data);
  }

  private static DialogInterface.OnClickListener newInstance(BlackDetailActivity activity,
      BlackListItemData data) {
    return new BlackDetailDialogClickListener(activity, data);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is the button index reported by the dialog and is passed on unchanged.
    activity.onComplainConfirm(data, dialog, which);
  }
}
