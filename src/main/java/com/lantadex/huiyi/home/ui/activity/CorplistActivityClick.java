/*
 * Routes each click on a view to onRetryClick on the CorplistActivity passed to create, handing
 * the clicked view through.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class CorplistActivityClick implements View.OnClickListener {
    private final CorplistActivity activity;

    private CorplistActivityClick(CorplistActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a separate listener bound to that activity, and the listener keeps a strong
     * reference to it.
     */
    public static View.OnClickListener create(CorplistActivity activity) {
        return new CorplistActivityClick(activity);
    }

    private static View.OnClickListener newInstance(CorplistActivity activity) {
        return new CorplistActivityClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onRetryClick(view);
    }
}
