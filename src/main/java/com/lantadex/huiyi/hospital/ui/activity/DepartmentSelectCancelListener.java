/*
 * Forwards a dialog's cancel event to DepartmentSelectActivity.onChooserCancel, passing the same
 * dialog along; the activity reference is set once at creation and never changes.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class DepartmentSelectCancelListener implements OnCancelListener {
  private final DepartmentSelectActivity activity;

  private DepartmentSelectCancelListener(DepartmentSelectActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener and returns it typed as the platform interface, so callers
   * never depend on this class.
   */
  public static OnCancelListener create(DepartmentSelectActivity activity) {
    return new DepartmentSelectCancelListener(activity);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    this.activity.onChooserCancel(dialog);
  }
}
