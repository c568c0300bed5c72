/*
 * Passes the three indices chosen in an options picker dialog straight to the activity's
 * onSexSelected, in the same order. No checking or mapping happens here, so the activity alone
 * interprets the indices. Instances come from create.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.pickview.BaseOptionsPickerDialog;

final class BabyInfoOptionsListener implements BaseOptionsPickerDialog.OnOptionsSelectedListener {
    private final BabyInfoActivity activity;

    private BabyInfoOptionsListener(BabyInfoActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    public static BaseOptionsPickerDialog.OnOptionsSelectedListener create(BabyInfoActivity babyInfoActivity) {
        return new BabyInfoOptionsListener(babyInfoActivity);
    }

    @Override
    public void onOptionsSelected(int option1, int option2, int option3) {
        this.activity.onSexSelected(option1, option2, option3);
    }
}
