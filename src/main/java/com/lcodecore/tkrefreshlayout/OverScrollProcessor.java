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
     * Minimum fling speed in pixels per second, compared with f in both directions.
     */
    protected int a = 3000;

    private static final int g = 0;
    private static final int h = 1;
    private static final int i = 2;
    /**
     * Limit for the tick counter j; setting j to k stops the 10 ms polling in m.
     */
    private static final int k = 60;
    private TwinklingRefreshLayout.CoContext b;

    private VelocityTracker c;
    private int d;
    private float e;

    private float f;

    private int j = 0;

    private int l;

    /**
     * Message g sets j to -1 and falls through to h, so polling starts at tick 0. Ticks run every
     * 10 ms while j is below 60, giving 61 ticks, about 600 ms.
     */
    private Handler m = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case g:
                    j = -1;
                case h:
                    j++;
                    View scrollableView = b.getScrollableView();
                    //ListView 或 RecyclerView 已经由 onScrollListener 处理
                    if (!(scrollableView instanceof AbsListView) && !(scrollableView instanceof RecyclerView)) {
                        // f at or above a with scrollY within 2*l of zero starts the top bounce; zeroing f
                        // and setting j to k make it fire once and end polling.
                        if (b.allowOverScroll() && f >= a
                                && scrollableView != null && Math.abs(scrollableView.getScrollY()) <= l * 2) {
                            b.getAnimProcessor().animOverScrollTop(f, j);
                            f = 0;
                            j = k;
                        }
                        if (b.allowOverScroll() && f <= -a
                                && scrollableView != null) {
                            if (scrollableView instanceof WebView) {
                                WebView webView = (WebView) scrollableView;
                                // Content height is unscaled, so it is multiplied by the scale:
                                // 1000 at scale 2 is 2000; scrollY 1200 plus height 780 leaves 20,
                                // which counts as the bottom when l is at least 10.
                                float allHeight = webView.getContentHeight() * webView.getScale();
                                int viewHeight = webView.getHeight();
                                if (Math.abs(allHeight - (webView.getScrollY() + viewHeight)) <= l * 2) {
                                    b.getAnimProcessor().animOverScrollBottom(f, j);
                                    f = 0;
                                    j = k;
                                }
                            } else if (scrollableView instanceof ViewGroup) {
                                View child = ((ViewGroup) scrollableView).getChildAt(0);
                                if (child != null) {
                                    // The bottom is reached once the first child's measured height
                                    // fits within scrollY plus the view height.
                                    int allChildHeight = child.getMeasuredHeight();
                                    int scrollY = scrollableView.getScrollY();
                                    if (allChildHeight <= scrollY + scrollableView.getHeight()) {
                                        b.getAnimProcessor().animOverScrollBottom(f, j);
                                        f = 0;
                                        j = k;
                                    }
                                }
                            } else {
                                if (scrollableView.getScrollY() >= scrollableView.getHeight()) {
                                    b.getAnimProcessor().animOverScrollBottom(f, j);
                                    f = 0;
                                    j = k;
                                }
                            }
                        }
                    }
                    if (j < k) {
                        m.sendEmptyMessageDelayed(h, 10);
                    }
                    break;
                case i:
                    j = k;
                    break;
            }
        }
    };

    public OverScrollProcessor(TwinklingRefreshLayout.CoContext refreshLayout) {
        this.b = refreshLayout;
        // l is read once and reused as the pixel tolerance for scroll distance and edge checks.
        this.l = this.b.getTouchSlop();
    }

    /**
     * AbsListView's scroll listener replaces any earlier one while RecyclerView's is added, so
     * repeated calls stack listeners there. b.getScrollableView() must not be null here.
     */
    public void init() {
        final View scrollableView = b.getScrollableView();
        final GestureDetector gestureDetector = new GestureDetector(b.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (b.isRefreshVisible() && distanceY >= l
                        && !b.isOpenFloatRefresh()) {
                    b.setRefreshVisible(false);
                    b.getAnimProcessor().animHeadHideByVy((int) e);
                }
                if (b.isLoadingVisible() && distanceY <= -l) {
                    b.setLoadVisible(false);
                    b.getAnimProcessor().animBottomHideByVy((int) e);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (b.enableOverScroll()) {
                    f = velocityY;
                    // Below the threshold, f is cleared and j set to k so no polling runs;
                    // returning false leaves the fling unconsumed.
                    if (Math.abs(f) >= a) {
                        m.sendEmptyMessage(g);
                    } else {
                        f = 0;
                        j = k;
                    }
                }
                return false;
            }
        });

        scrollableView.setOnTouchListener(new View.OnTouchListener() {

            // This a shadows OverScrollProcessor.a inside the listener and caps the velocity computed on release.
            int a = ViewConfiguration.get(b.getContext())
                    .getScaledMaximumFlingVelocity();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Adding the event to the tracker first puts ACTION_UP in it before velocity is
                // computed.
                OverScrollProcessor.this.a(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pointer id of the first touch, used to read its velocity on release.
                        d = event.getPointerId(0);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 1000 gives pixels per second, the same unit as the fling threshold.
                        c.computeCurrentVelocity(1000, this.a);
                        e = c.getYVelocity(d);
                        // The tracker is recycled on up or cancel; the next event obtains a new
                        // one.
                        OverScrollProcessor.this.b();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        OverScrollProcessor.this.b();
                        break;
                }
                return gestureDetector.onTouchEvent(event);
            }
        });

        if (b.enableOverScroll()) {
            if (scrollableView instanceof AbsListView) {
                ((AbsListView) scrollableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (b.allowOverScroll() && (firstVisibleItem == 0 || ((AbsListView) scrollableView).getLastVisiblePosition() == totalItemCount - 1)) {
                            // Fires only when the ScrollingUtil edge checks also pass.
                            if (f >= a && ScrollingUtil.isToTop(scrollableView)) {
                                b.getAnimProcessor().animOverScrollTop(f, j);
                                f = 0;
                                j = k;
                            }
                            if (f <= -a && ScrollingUtil.isToBottom(scrollableView)) {
                                b.getAnimProcessor().animOverScrollBottom(f, j);
                                f = 0;
                                j = k;
                            }
                        }
                    }
                });
            } else if (scrollableView instanceof RecyclerView) {
                ((RecyclerView) scrollableView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Checked only when scrolling settles to idle.
                        if (b.allowOverScroll() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (f >= a && ScrollingUtil.isToTop(scrollableView)) {
                                b.getAnimProcessor().animOverScrollTop(f, j);
                                f = 0;
                                j = k;
                            }
                            if (f <= -a && ScrollingUtil.isToBottom(scrollableView)) {
                                b.getAnimProcessor().animOverScrollBottom(f, j);
                                f = 0;
                                j = k;
                            }
                        }
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });
            }
        }
    }


    private void a(MotionEvent event) {
        // Obtained lazily, since b() releases the tracker after each gesture.
        if (c == null) {
            c = VelocityTracker.obtain();
        }
        c.addMovement(event);
    }

    private void b() {
        if (c != null) {
            c.clear();
            c.recycle();
            c = null;
        }
    }
}
