/*
 * Dialog button listener bound to one MainActivity. Each click is forwarded, with its dialog and
 * button id, to that activity's onLocationDialogConfirm. Instances come only from create.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;


final class MainDialogCancelListener implements DialogInterface.OnClickListener {
  private final MainActivity activity;

  private MainDialogCancelListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onLocationDialogConfirm(dialog, which);
  }

  public static DialogInterface.OnClickListener create(MainActivity activity) {
    return new MainDialogCancelListener(activity);
  }
}
