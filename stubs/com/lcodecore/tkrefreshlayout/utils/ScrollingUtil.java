// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served by Maven Central:
// whether a scrolling view is at its top or bottom.
package com.lcodecore.tkrefreshlayout.utils;

import android.view.View;

public class ScrollingUtil {

    private ScrollingUtil() {
    }

    /** Whether the view can no longer scroll towards its top. */
    public static boolean isToTop(View view) {
        return !view.canScrollVertically(-1);
    }

    /** Whether the view can no longer scroll towards its bottom. */
    public static boolean isToBottom(View view) {
        return !view.canScrollVertically(1);
    }
}
