/*
 * Forwards each click to the held BabyInfoActivity's onSaveClick with the clicked view; create is
 * the only way to get one, since the constructor is private.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class BabyInfoClickListener implements View.OnClickListener {

    private final BabyInfoActivity activity;

    private BabyInfoClickListener(BabyInfoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BabyInfoActivity activity) {
        return new BabyInfoClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSaveClick(view);
    }
}
