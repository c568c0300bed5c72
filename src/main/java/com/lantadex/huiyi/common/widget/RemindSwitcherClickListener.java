/*
 * Click listener that forwards each click, together with the clicked view, to openRemindList on
 * the HomeRemindSwitcher it was created for.
 */
package com.lantadex.huiyi.common.widget;

import android.view.View;

final class RemindSwitcherClickListener implements View.OnClickListener {

    private final HomeRemindSwitcher switcher;

    private RemindSwitcherClickListener(HomeRemindSwitcher switcher) {
        this.switcher = switcher;
    }

    public static View.OnClickListener create(HomeRemindSwitcher switcher) {
        return new RemindSwitcherClickListener(switcher);
    }

    @Override
    public void onClick(View v) {
        switcher.openRemindList(v);
    }
}
