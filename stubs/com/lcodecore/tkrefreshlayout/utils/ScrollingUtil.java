// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served by Maven Central:
// whether a scrolling view is at its top or bottom.
package com.lcodecore.tkrefreshlayout.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

public class ScrollingUtil {

    private ScrollingUtil() {
    }

    /** Whether the view can still scroll towards its top. */
    public static boolean canChildScrollUp(View view) {
        return view.canScrollVertically(-1);
    }

    /** Whether the view can still scroll towards its bottom. */
    public static boolean canChildScrollDown(View view) {
        return view.canScrollVertically(1);
    }

    public static boolean isAbsListViewToTop(AbsListView absListView) {
        return !canChildScrollUp(absListView);
    }

    public static boolean isAbsListViewToBottom(AbsListView absListView) {
        return !canChildScrollDown(absListView);
    }

    public static boolean isRecyclerViewToTop(RecyclerView recyclerView) {
        return !canChildScrollUp(recyclerView);
    }

    public static boolean isRecyclerViewToBottom(RecyclerView recyclerView) {
        return !canChildScrollDown(recyclerView);
    }
}
