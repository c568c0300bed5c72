/*
 * Turns a View click into a call to IMChattingActivity.onChatContinueClick, forwarding the clicked
 * view. Create is the only way to build one, and it binds a single activity.
 */
package com.lantadex.huiyi.im.ui;

import android.view.View;

final class ChattingViewClickListener implements View.OnClickListener {
    private final IMChattingActivity activity;

    private ChattingViewClickListener(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IMChattingActivity activity) {
        return new ChattingViewClickListener(activity);
    }

    @Override
    public void onClick(View p0) {
        activity.onChatContinueClick(p0);
    }
}
