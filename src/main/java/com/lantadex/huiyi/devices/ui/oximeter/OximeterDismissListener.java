/*
 * Adapts an OximeterActivity into a dialog dismiss listener, so each dismissed dialog is handed
 * back to the activity's resetDialogFlag.
 */
package com.lantadex.huiyi.devices.ui.oximeter;

import android.content.DialogInterface;

final class OximeterDismissListener implements DialogInterface.OnDismissListener {
  private final OximeterActivity activity;

  private OximeterDismissListener(OximeterActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain an instance.
   */
  public static DialogInterface.OnDismissListener of(OximeterActivity activity) {
    return new OximeterDismissListener(activity);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    activity.resetDialogFlag(dialog);
  }
}
