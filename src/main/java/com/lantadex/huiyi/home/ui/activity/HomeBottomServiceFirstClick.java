/*
 * Routes each click on a view to onSearchClick on the HomeBottomServiceActivity passed to create,
 * with the clicked view.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class HomeBottomServiceFirstClick implements View.OnClickListener {
    private final HomeBottomServiceActivity activity;

    private HomeBottomServiceFirstClick(HomeBottomServiceActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener instance, and that listener keeps a strong reference to
     * the activity as long as it is itself reachable.
     */
    public static View.OnClickListener create(HomeBottomServiceActivity activity) {
        return new HomeBottomServiceFirstClick(activity);
    }

    private static View.OnClickListener newInstance(HomeBottomServiceActivity activity) {
        return new HomeBottomServiceFirstClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSearchClick(view);
    }
}
