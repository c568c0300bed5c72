/*
 * A CardViewPager that reports when the user keeps dragging past the first or the last page.
 * dispatchTouchEvent records the x position of each touch down. onTouchEvent compares every later
 * move against that position. Once the drag passes criticalValue pixels toward the outside of an
 * end page, the matching OnSideListener callback fires, and the event then continues to normal
 * paging.
 */
package com.lantadex.huiyi.muying.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lantadex.huiyi.cardviewpager.CardViewPager;

/**
 * <p>描述：小贴士ViewPager，在首尾页继续滑动时回调</p>
 */

public class TipsViewPager extends CardViewPager {

    private OnSideListener sideListener;
    /**
     * This is the drag distance in pixels that must be exceeded, 200 by default. The comparison is
     * strict, so a drag of exactly 200 does not trigger.
     */
    private int criticalValue = 200;
    private int touchDownX;

    public TipsViewPager(Context context) {
        super(context);
    }

    public TipsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSideListener(OnSideListener listener) {
        this.sideListener = listener;
    }

    public void setCriticalValue(int criticalValue) {
        this.criticalValue = criticalValue;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN is recorded here because dispatchTouchEvent sees it even when a
                // child view consumes it, which may keep it from reaching onTouchEvent.
                touchDownX = (int) ev.getX();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A drag toward the left on the last page reports onRightSide. For example, with a
                // down at x=500 and a move to 280, 500-280=220 > 200. The check repeats on every
                // move event, so a long drag can fire the callback many times.
                if (touchDownX - ev.getX() > criticalValue) {
                    // getAdapter must be set, or this line throws NullPointerException.
                    if (getCurrentItem() == getAdapter().getCount() - 1) {
                        if (sideListener != null) {
                            sideListener.onRightSide();
                        }
                    }
                }
                // A drag toward the right on page 0 reports onLeftSide. For example, with a down
                // at 100 and a move to 350, 250 > 200.
                if (ev.getX() - touchDownX > criticalValue) {
                    if (getCurrentItem() == 0) {
                        if (sideListener != null) {
                            sideListener.onLeftSide();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The callbacks do not consume the event; the pager still handles it.
        return super.onTouchEvent(ev);
    }

    public interface OnSideListener {

        void onLeftSide();

        void onRightSide();
    }
}
