/*
 * Stateless dialog button listener that passes the dialog and button id to MainActivity's static
 * dismissDialog. getInstance returns the single shared instance.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;


final class MainDialogNegativeListener implements DialogInterface.OnClickListener {
  private static final MainDialogNegativeListener INSTANCE = new MainDialogNegativeListener();

  private MainDialogNegativeListener() {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MainActivity.dismissDialog(dialog, which);
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }
}
