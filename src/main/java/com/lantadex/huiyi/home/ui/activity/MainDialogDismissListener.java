/*
 * Stateless dialog button listener that passes the dialog and button id to MainActivity's static
 * dismissLocationDialog. getInstance returns the single shared instance.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;


final class MainDialogDismissListener implements DialogInterface.OnClickListener {
  private static final MainDialogDismissListener INSTANCE = new MainDialogDismissListener();

  private MainDialogDismissListener() {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MainActivity.dismissLocationDialog(dialog, which);
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }
}
