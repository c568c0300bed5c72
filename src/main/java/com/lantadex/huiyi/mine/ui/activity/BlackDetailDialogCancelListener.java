/*
 * Supplies one shared listener with no fields that passes each dialog and its pressed button index
 * straight to the static BlackDetailActivity.dismissDialog.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.content.DialogInterface;

final class BlackDetailDialogCancelListener implements DialogInterface.OnClickListener {
  /**
   * Built once when the class loads and holds no state, so the same object can serve any number of
   * dialogs.
   */
  private static final BlackDetailDialogCancelListener INSTANCE = new BlackDetailDialogCancelListener();

  private BlackDetailDialogCancelListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    BlackDetailActivity.dismissDialog(dialog, which);
  }
}
