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

public class f_2 {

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
    private TwinklingRefreshLayout.a_2 b;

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
                    View scrollableView = b.i();
                    //ListView 或 RecyclerView 已经由 onScrollListener 处理
                    if (!(scrollableView instanceof AbsListView) && !(scrollableView instanceof RecyclerView)) {
                        // f at or above a with scrollY within 2*l of zero calls b.b().a; zeroing f
                        // and setting j to k make it fire once and end polling.
                        if (b.K() && f >= a
                                && scrollableView != null && Math.abs(scrollableView.getScrollY()) <= l * 2) {
                            b.b().a(f, j);
                            f = 0;
                            j = k;
                        }
                        if (b.K() && f <= -a
                                && scrollableView != null) {
                            if (scrollableView instanceof WebView) {
                                WebView webView = (WebView) scrollableView;
                                // Content height is unscaled, so it is multiplied by the scale:
                                // 1000 at scale 2 is 2000; scrollY 1200 plus height 780 leaves 20,
                                // which counts as the bottom when l is at least 10.
                                float allHeight = webView.getContentHeight() * webView.getScale();
                                int viewHeight = webView.getHeight();
                                if (Math.abs(allHeight - (webView.getScrollY() + viewHeight)) <= l * 2) {
                                    b.b().b(f, j);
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
                                        b.b().b(f, j);
                                        f = 0;
                                        j = k;
                                    }
                                }
                            } else {
                                if (scrollableView.getScrollY() >= scrollableView.getHeight()) {
                                    b.b().b(f, j);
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

    public f_2(TwinklingRefreshLayout.a_2 refreshLayout) {
        this.b = refreshLayout;
        // l is read once and reused as the pixel tolerance for scroll distance and edge checks.
        this.l = this.b.m();
    }

    /**
     * AbsListView's scroll listener replaces any earlier one while RecyclerView's is added, so
     * repeated calls stack listeners there. b.i() must not be null here.
     */
    public void a() {
        final View scrollableView = b.i();
        final GestureDetector gestureDetector = new GestureDetector(b.l(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (b.L() && distanceY >= l
                        && !b.N()) {
                    b.a(false);
                    b.b().a((int) e);
                }
                if (b.M() && distanceY <= -l) {
                    b.b(false);
                    b.b().b((int) e);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (b.H()) {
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

            // This a shadows f_2.a inside the listener and caps the velocity computed on release.
            int a = ViewConfiguration.get(b.l())
                    .getScaledMaximumFlingVelocity();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Adding the event to the tracker first puts ACTION_UP in it before velocity is
                // computed.
                f_2.this.a(event);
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
                        f_2.this.b();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        f_2.this.b();
                        break;
                }
                return gestureDetector.onTouchEvent(event);
            }
        });

        if (b.H()) {
            if (scrollableView instanceof AbsListView) {
                ((AbsListView) scrollableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (b.K() && firstVisibleItem == 0 || ((AbsListView) scrollableView).getLastVisiblePosition() == totalItemCount - 1) {
                            // Fires only when the static checks in b_2 also pass.
                            if (f >= a && com.lcodecore.tkrefreshlayout.a.b_2.a((AbsListView) scrollableView)) {
                                b.b().a(f, j);
                                f = 0;
                                j = k;
                            }
                            if (f <= -a && com.lcodecore.tkrefreshlayout.a.b_2.b((AbsListView) scrollableView)) {
                                b.b().b(f, j);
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
                        if (b.K() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (f >= a && com.lcodecore.tkrefreshlayout.a.b_2.a((RecyclerView) scrollableView)) {
                                b.b().a(f, j);
                                f = 0;
                                j = k;
                            }
                            if (f <= -a && com.lcodecore.tkrefreshlayout.a.b_2.b((RecyclerView) scrollableView)) {
                                b.b().b(f, j);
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
