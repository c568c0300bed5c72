/*
 * Stateless dialog button listener that passes the dialog and button id to MainActivity's static
 * dismissUpdateDialog. getInstance returns the single shared instance.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;


final class MainDialogPositiveListener implements DialogInterface.OnClickListener {
  private static final MainDialogPositiveListener INSTANCE = new MainDialogPositiveListener();

  private MainDialogPositiveListener() {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MainActivity.dismissUpdateDialog(dialog, which);
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }
}
