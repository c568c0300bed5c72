/*
 * Carries one EventModels.ContentEvent into a dialog button handler. On a press, the stored event,
 * the dialog and the button index go to MainActivity.openMessageUrl, so each dialog needs its own
 * listener built by create for its event.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.content.DialogInterface;

import com.lantadex.huiyi.common.EventModels;

final class MainActivityConfirmListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    private final EventModels.ContentEvent item;

    private MainActivityConfirmListener(MainActivity activity, EventModels.ContentEvent item) {
        this.activity = activity;
        this.item = item;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity, EventModels.ContentEvent item) {
        return new MainActivityConfirmListener(activity, item);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openMessageUrl(item, dialog, which);
    }
}
