/*
 * Routes each click on a view to onRetry on the SelectGroupActivity passed to create, handing the
 * clicked view through.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class SelectGroupClick implements View.OnClickListener {
    private final SelectGroupActivity activity;

    private SelectGroupClick(SelectGroupActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener, and that listener keeps a strong reference to the given
     * activity as long as it is reachable.
     */
    public static View.OnClickListener create(SelectGroupActivity activity) {
        return new SelectGroupClick(activity);
    }

    private static View.OnClickListener newInstance(SelectGroupActivity activity) {
        return new SelectGroupClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onRetry(view);
    }
}
