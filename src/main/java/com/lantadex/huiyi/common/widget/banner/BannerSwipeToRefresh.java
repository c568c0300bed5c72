/*
 * Refresh layout that lets a horizontal banner swipe pass through while keeping vertical
 * pull-to-refresh.
 */
package com.lantadex.huiyi.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

/**
 * 解决横向滑动Banner轮播于上下刷新的兼容性
 */
public class BannerSwipeToRefresh extends MaterialRefreshLayout {

    private float downX;
    private int touchSlop;

    public BannerSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's minimum distance in pixels before a touch counts as a drag, scaled for
        // this device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored on each press so later moves are measured from where this gesture began.
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = Math.abs(ev.getX() - downX);
                // Only horizontal distance is compared. With a slop of 16, a 20 px sideways move
                // returns false, so the child banner keeps the gesture. A 10 px move falls through
                // to the refresh layout's own intercept logic.
                if (diffX > touchSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
