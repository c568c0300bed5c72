/*
 * Turns a View click into a call to IMChattingDrugActivity.openImChatting, forwarding the clicked
 * view. Each instance from create stays bound to one activity.
 */
package com.lantadex.huiyi.im.ui;

import android.view.View;

final class DrugClickListener implements View.OnClickListener {
    private final IMChattingDrugActivity activity;

    private DrugClickListener(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IMChattingDrugActivity activity) {
        return new DrugClickListener(activity);
    }

    @Override
    public void onClick(View p0) {
        activity.openImChatting(p0);
    }
}
