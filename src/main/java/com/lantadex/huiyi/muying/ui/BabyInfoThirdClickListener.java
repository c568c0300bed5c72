/*
 * Forwards each click, along with the clicked view, to BabyInfoActivity.showSexDialog. The
 * listener holds no state beyond the activity captured by create.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class BabyInfoThirdClickListener implements android.view.View.OnClickListener {
    private final BabyInfoActivity activity;

    private BabyInfoThirdClickListener(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static View.OnClickListener create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoThirdClickListener(babyInfoActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.showSexDialog(view);
    }
}
