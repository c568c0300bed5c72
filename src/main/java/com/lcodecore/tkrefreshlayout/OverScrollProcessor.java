/*
 * Detects a fast fling of the refresh layout's scrollable view that reaches the top or bottom edge
 * and asks the layout's animation processor to play an over-scroll bounce; it also hides a visible
 * refresh header or load footer when the user drags the content back. init() puts a touch listener
 * on the view that feeds a VelocityTracker and a GestureDetector; onFling records flingVelocityY
 * and, for views that are neither AbsListView nor RecyclerView, starts the 10 ms polling in
 * pollHandler, which checks the edges until ticks reaches MAX_TICKS. ListView and RecyclerView
 * check the edges from scroll listeners instead. Every path that fires an animation then clears
 * flingVelocityY and sets ticks to MAX_TICKS, so no other path fires for the same fling. init()
 * needs the scrollable view already set on coContext.
 */
package com.lcodecore.tkrefreshlayout;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.lcodecore.tkrefreshlayout.utils.ScrollingUtil;

public class OverScrollProcessor {

    /**
     * Minimum fling speed in pixels per second, compared with flingVelocityY in both directions.
     */
    protected int minFlingVelocity = 3000;

    /**
     * Message codes for pollHandler: start resets the count and polls, poll checks once and
     * reschedules itself, and stop only sets ticks to MAX_TICKS, so a poll already queued still
     * runs its checks once more but does not reschedule.
     */
    private static final int MSG_START_POLLING = 0;
    private static final int MSG_POLL = 1;
    private static final int MSG_STOP_POLLING = 2;
    /**
     * Limit for the tick counter; setting ticks to MAX_TICKS stops the 10 ms polling.
     */
    private static final int MAX_TICKS = 60;
    /**
     * Supplies the scrollable view, the over-scroll flags, the header and footer visibility and
     * the animation processor that all checks here use.
     */
    private TwinklingRefreshLayout.CoContext coContext;

    private VelocityTracker velocityTracker;
    /**
     * Id of the first pointer at ACTION_DOWN; its Y velocity is the one read at ACTION_UP.
     */
    private int pointerId;
    /**
     * Y velocity in pixels per second at the most recent finger lift, passed to the header and
     * footer hide animations in onScroll.
     */
    private float releaseVelocityY;

    /**
     * Velocity of the latest fling: positive values are tested against the top edge and negative
     * ones against the bottom, and zero means no bounce is pending.
     */
    private float flingVelocityY;

    /**
     * Count of 10 ms polling steps since the fling, also handed to the over-scroll animations.
     */
    private int ticks = 0;

    private int touchSlop;

    /**
     * MSG_START_POLLING sets ticks to -1 and falls through to MSG_POLL, so polling starts at tick 0.
     * Ticks run every 10 ms while ticks is below 60, giving 61 ticks, about 600 ms.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_POLLING:
                    ticks = -1;
                case MSG_POLL:
                    ticks++;
                    // Read again on every tick, so the null checks below guard each step.
                    View scrollableView = coContext.getScrollableView();
                    //ListView 或 RecyclerView 已经由 onScrollListener 处理
                    if (!(scrollableView instanceof AbsListView) && !(scrollableView instanceof RecyclerView)) {
                        // A fling at or above the minimum with scrollY within twice the touch slop of zero
                        // starts the top bounce; zeroing the velocity and setting ticks to MAX_TICKS make
                        // it fire once and end polling.
                        if (coContext.allowOverScroll() && flingVelocityY >= minFlingVelocity
                                && scrollableView != null && Math.abs(scrollableView.getScrollY()) <= touchSlop * 2) {
                            coContext.getAnimProcessor().animOverScrollTop(flingVelocityY, ticks);
                            flingVelocityY = 0;
                            ticks = MAX_TICKS;
                        }
                        if (coContext.allowOverScroll() && flingVelocityY <= -minFlingVelocity
                                && scrollableView != null) {
                            if (scrollableView instanceof WebView) {
                                WebView webView = (WebView) scrollableView;
                                // Content height is unscaled, so it is multiplied by the scale:
                                // 1000 at scale 2 is 2000; scrollY 1200 plus height 780 leaves 20,
                                // which counts as the bottom when the touch slop is at least 10.
                                float allHeight = webView.getContentHeight() * webView.getScale();
                                int viewHeight = webView.getHeight();
                                if (Math.abs(allHeight - (webView.getScrollY() + viewHeight)) <= touchSlop * 2) {
                                    coContext.getAnimProcessor().animOverScrollBottom(flingVelocityY, ticks);
                                    flingVelocityY = 0;
                                    ticks = MAX_TICKS;
                                }
                            } else if (scrollableView instanceof ViewGroup) {
                                // The first child's measured height is taken as the content
                                // height. With a child of 2000, scrollY 1500 and a view height of
                                // 500, 2000 <= 2000 holds and the bottom bounce fires.
                                View child = ((ViewGroup) scrollableView).getChildAt(0);
                                if (child != null) {
                                    int allChildHeight = child.getMeasuredHeight();
                                    int scrollY = scrollableView.getScrollY();
                                    if (allChildHeight <= scrollY + scrollableView.getHeight()) {
                                        coContext.getAnimProcessor().animOverScrollBottom(flingVelocityY, ticks);
                                        flingVelocityY = 0;
                                        ticks = MAX_TICKS;
                                    }
                                }
                            } else {
                                // A view with no children counts as at the bottom once it is
                                // scrolled by at least its own height.
                                if (scrollableView.getScrollY() >= scrollableView.getHeight()) {
                                    coContext.getAnimProcessor().animOverScrollBottom(flingVelocityY, ticks);
                                    flingVelocityY = 0;
                                    ticks = MAX_TICKS;
                                }
                            }
                        }
                    }
                    // Reschedules itself until ticks reaches MAX_TICKS; any branch above that
                    // fired has already set it, which ends the loop.
                    if (ticks < MAX_TICKS) {
                        pollHandler.sendEmptyMessageDelayed(MSG_POLL, 10);
                    }
                    break;
                case MSG_STOP_POLLING:
                    ticks = MAX_TICKS;
                    break;
            }
        }
    };

    /**
     * Expects a context whose touch slop is already available, since it is read only here.
     */
    public OverScrollProcessor(TwinklingRefreshLayout.CoContext refreshLayout) {
        this.coContext = refreshLayout;
        // The touch slop is read once and reused as the pixel tolerance for scroll distance and edge checks.
        this.touchSlop = this.coContext.getTouchSlop();
    }

    /**
     * AbsListView's scroll listener replaces any earlier one while RecyclerView's is added, so
     * repeated calls stack listeners there. The scrollable view must not be null here.
     */
    public void init() {
        final View scrollableView = coContext.getScrollableView();
        final GestureDetector gestureDetector = new GestureDetector(coContext.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous Y minus the current Y, so it is positive when the
                // finger moves up. Moving up by at least the slop hides a visible header, unless
                // float refresh is open.
                if (coContext.isRefreshVisible() && distanceY >= touchSlop
                        && !coContext.isOpenFloatRefresh()) {
                    coContext.setRefreshVisible(false);
                    coContext.getAnimProcessor().animHeadHideByVy((int) releaseVelocityY);
                }
                // Moving the finger down by at least the slop hides a visible footer.
                if (coContext.isLoadingVisible() && distanceY <= -touchSlop) {
                    coContext.setLoadVisible(false);
                    coContext.getAnimProcessor().animBottomHideByVy((int) releaseVelocityY);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (coContext.enableOverScroll()) {
                    flingVelocityY = velocityY;
                    // Below the threshold, the velocity is cleared and ticks set to MAX_TICKS so no polling runs;
                    // returning false leaves the fling unconsumed.
                    if (Math.abs(flingVelocityY) >= minFlingVelocity) {
                        // The start message resets ticks, so a new fling during polling restarts
                        // the count at zero.
                        pollHandler.sendEmptyMessage(MSG_START_POLLING);
                    } else {
                        flingVelocityY = 0;
                        ticks = MAX_TICKS;
                    }
                }
                // Returning false leaves the fling to the view, so its content keeps scrolling.
                return false;
            }
        });

        scrollableView.setOnTouchListener(new View.OnTouchListener() {

            // Caps the velocity computed on release.
            int maxFlingVelocity = ViewConfiguration.get(coContext.getContext())
                    .getScaledMaximumFlingVelocity();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes into the tracker before the switch, so the velocity computed at
                // ACTION_UP includes the final move.
                obtainVelocityTracker(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pointerId = event.getPointerId(0);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Units of 1000 give pixels per second, the same unit as minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        releaseVelocityY = velocityTracker.getYVelocity(pointerId);
                        // Released once the velocity is read; the next event obtains a new
                        // tracker.
                        recycleVelocityTracker();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        recycleVelocityTracker();
                        break;
                }
                // Returning the detector's result lets the view handle the event itself whenever
                // no gesture method consumed it.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Scroll listeners are added only when over-scroll is on. Other views depend on the
        // polling that onFling starts, which also requires over-scroll to be enabled.
        if (coContext.enableOverScroll()) {
            if (scrollableView instanceof AbsListView) {
                ((AbsListView) scrollableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // The position test is a cheap pre-check: the first item is shown or the
                        // last item is visible.
                        if (coContext.allowOverScroll() && (firstVisibleItem == 0 || ((AbsListView) scrollableView).getLastVisiblePosition() == totalItemCount - 1)) {
                            // Fires only when the ScrollingUtil edge checks also pass.
                            if (flingVelocityY >= minFlingVelocity && ScrollingUtil.isToTop(scrollableView)) {
                                coContext.getAnimProcessor().animOverScrollTop(flingVelocityY, ticks);
                                flingVelocityY = 0;
                                ticks = MAX_TICKS;
                            }
                            if (flingVelocityY <= -minFlingVelocity && ScrollingUtil.isToBottom(scrollableView)) {
                                coContext.getAnimProcessor().animOverScrollBottom(flingVelocityY, ticks);
                                flingVelocityY = 0;
                                ticks = MAX_TICKS;
                            }
                        }
                    }
                });
            } else if (scrollableView instanceof RecyclerView) {
                ((RecyclerView) scrollableView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // SCROLL_STATE_IDLE means the fling has stopped, so the edge is checked
                        // once, where the list came to rest.
                        if (coContext.allowOverScroll() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (flingVelocityY >= minFlingVelocity && ScrollingUtil.isToTop(scrollableView)) {
                                coContext.getAnimProcessor().animOverScrollTop(flingVelocityY, ticks);
                                flingVelocityY = 0;
                                ticks = MAX_TICKS;
                            }
                            if (flingVelocityY <= -minFlingVelocity && ScrollingUtil.isToBottom(scrollableView)) {
                                coContext.getAnimProcessor().animOverScrollBottom(flingVelocityY, ticks);
                                flingVelocityY = 0;
                                ticks = MAX_TICKS;
                            }
                        }
                        // Calls the base implementation after the checks.
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });
            }
        }
    }


    private void obtainVelocityTracker(MotionEvent event) {
        // Obtained lazily, since recycleVelocityTracker() releases the tracker after each gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // Cleared before recycling so the pooled tracker holds no movements from this gesture,
            // and set to null so obtainVelocityTracker makes a new one.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
