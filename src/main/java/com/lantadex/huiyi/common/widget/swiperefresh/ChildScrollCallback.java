package com.lantadex.huiyi.common.widget.swiperefresh;

/**
 * Tells a MaterialRefreshLayout whether its content can still scroll up; while it can, a pull
 * down scrolls the content instead of starting a refresh.
 */
public interface ChildScrollCallback {

    boolean canChildScrollUp();
}
