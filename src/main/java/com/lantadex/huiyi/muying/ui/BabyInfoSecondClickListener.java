/*
 * Click listener that forwards the clicked view to BabyInfoActivity.chooseHeadImage. It keeps only
 * the activity reference passed to create and adds no logic of its own.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class BabyInfoSecondClickListener implements android.view.View.OnClickListener {
    private final BabyInfoActivity activity;

    private BabyInfoSecondClickListener(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static View.OnClickListener create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoSecondClickListener(babyInfoActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.chooseHeadImage(view);
    }
}
