/*
 * Routes each click on a view to onLeftViewClick on the MainActivity passed to create, with the
 * clicked view.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class MainActivityClick implements View.OnClickListener {
    private final MainActivity activity;

    private MainActivityClick(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener, and that listener keeps a strong reference to the given
     * activity as long as it is reachable.
     */
    public static View.OnClickListener create(MainActivity activity) {
        return new MainActivityClick(activity);
    }

    private static View.OnClickListener newInstance(MainActivity activity) {
        return new MainActivityClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onLeftViewClick(view);
    }
}
