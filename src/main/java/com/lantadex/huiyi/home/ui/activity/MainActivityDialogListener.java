/*
 * Hands a dialog button press to MainActivity.onUpdateNowClicked, along with the dialog and the
 * button index which. It keeps no state beyond the activity given to create.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;

final class MainActivityDialogListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    private MainActivityDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new MainActivityDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onUpdateNowClicked(dialog, which);
    }
}
