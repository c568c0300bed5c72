package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Despite the class name, each click calls onLocationDialogConfirm on the held MainActivity.
 */
final class MainDialogCancelListener implements DialogInterface.OnClickListener {
  private final MainActivity activity;

  private MainDialogCancelListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(DialogInterface dialog, int which) {
    activity.onLocationDialogConfirm(dialog, which);
  }

  public static DialogInterface.OnClickListener create(MainActivity activity) {
    return new MainDialogCancelListener(activity);
  }
}
