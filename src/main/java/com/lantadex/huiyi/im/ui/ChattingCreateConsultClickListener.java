/*
 * Turns a view click into a call to IMChattingActivity.onCreateConsultClick, passing the clicked
 * view through; create binds exactly one activity.
 */
package com.lantadex.huiyi.im.ui;

import android.view.View;

final /* synthetic */ class ChattingCreateConsultClickListener implements View.OnClickListener {
    /**
     * A strong reference, so the activity stays reachable while any view still holds this
     * listener.
     */
    private final IMChattingActivity activity;

    private ChattingCreateConsultClickListener(IMChattingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IMChattingActivity activity) {
        return new ChattingCreateConsultClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onCreateConsultClick(view);
    }
}
