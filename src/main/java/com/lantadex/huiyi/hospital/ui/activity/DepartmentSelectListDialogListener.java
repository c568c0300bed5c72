/*
 * Handles clicks on a dialog list by passing the list bound at creation, the dialog and the
 * clicked index to DepartmentSelectActivity.onCorpSelected.
 */
package com.lantadex.huiyi.hospital.ui.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import java.util.List;

final class DepartmentSelectListDialogListener implements OnClickListener {
  private final DepartmentSelectActivity activity;

  /**
   * Held so the handler can map the clicked index to an entry; it should match the order of the
   * dialog's entries.
   */
  private final List list;

  private DepartmentSelectListDialogListener(DepartmentSelectActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  public static OnClickListener create(DepartmentSelectActivity activity, List list) {
    return new DepartmentSelectListDialogListener(activity, list);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // For a list dialog, which is the zero-based item index, so tapping the third entry passes 2.
    this.activity.onCorpSelected(this.list, dialog, which);
  }
}
