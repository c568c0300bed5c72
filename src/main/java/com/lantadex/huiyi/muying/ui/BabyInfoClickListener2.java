/*
 * Forwards each click on the view it is attached to, along with that view, to the activity's
 * onSaveClick. Instances come only from the static create factory, since the constructor is
 * private.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class BabyInfoClickListener2 implements android.view.View.OnClickListener {
    private final BabyInfoActivity activity;

    private BabyInfoClickListener2(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static View.OnClickListener create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoClickListener2(babyInfoActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSaveClick(view);
    }
}
