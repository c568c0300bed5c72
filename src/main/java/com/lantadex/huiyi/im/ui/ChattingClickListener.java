/*
 * Turns a View click into a call to IMChattingActivity.onCreateConsultClick and passes the clicked
 * view along. Instances come only from create, and each stays bound to one activity.
 */
package com.lantadex.huiyi.im.ui;

import android.view.View;

final class ChattingClickListener implements View.OnClickListener {
    private final IMChattingActivity activity;

    private ChattingClickListener(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IMChattingActivity activity) {
        return new ChattingClickListener(activity);
    }

    @Override
    public void onClick(View p0) {
        activity.onCreateConsultClick(p0);
    }
}
