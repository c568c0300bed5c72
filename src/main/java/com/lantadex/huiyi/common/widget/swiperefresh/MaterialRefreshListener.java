package com.lantadex.huiyi.common.widget.swiperefresh;

/**
 * Hears a MaterialRefreshLayout: onRefresh when the user pulled far enough to refresh,
 * onPullStart and onPullEnd around each pull gesture, onFinish when the refresh was finished.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onPullStart() {
    }

    public void onPullEnd() {
    }

    public void onFinish() {
    }
}
