/*
 * Routes each click on a view to onRetryClick on the HomeBottomServiceActivity passed to create,
 * with the clicked view.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class HomeBottomServiceThirdClick implements View.OnClickListener {
    private final HomeBottomServiceActivity activity;

    private HomeBottomServiceThirdClick(HomeBottomServiceActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener instance, and that listener keeps a strong reference to
     * the activity as long as it is itself reachable.
     */
    public static View.OnClickListener create(HomeBottomServiceActivity activity) {
        return new HomeBottomServiceThirdClick(activity);
    }

    private static View.OnClickListener newInstance(HomeBottomServiceActivity activity) {
        return new HomeBottomServiceThirdClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onRetryClick(view);
    }
}
