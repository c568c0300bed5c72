/*
 * Routes each click on a view to onImageClick on the ADActivity passed to create, handing the
 * clicked view through unchanged.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class ADActivityClick implements View.OnClickListener {
    private final ADActivity activity;

    private ADActivityClick(ADActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener, and that listener keeps a strong reference to the given
     * activity for its whole life.
     */
    public static View.OnClickListener create(ADActivity activity) {
        return new ADActivityClick(activity);
    }

    private static View.OnClickListener newInstance(ADActivity activity) {
        return new ADActivityClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onImageClick(view);
    }
}
