// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served by Maven Central:
// the public layout around the library's OverScrollProcessor and IHeaderView (src/main/java).
// Dragging the content past its top or bottom pulls it along (showing the header view at the top
// unless the pure scroll mode is on) and lets it spring back; a fling that reaches an edge bounces.
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.lcodecore.tkrefreshlayout.utils.ScrollingUtil;

public class TwinklingRefreshLayout extends FrameLayout {

    private final FrameLayout mHeadLayout;
    private IHeaderView mHeadView;
    private View mChildView;
    private final CoContext cp = new CoContext();
    private final AnimProcessor animProcessor = new AnimProcessor();
    private final int touchSlop;
    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final float mOverScrollHeight;

    private boolean isPureScrollModeOn;
    private boolean enableOverScroll = true;
    private float mTouchY;
    private ValueAnimator offsetAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadHeight = DensityUtil.dp2px(context, 80);
        mMaxHeadHeight = DensityUtil.dp2px(context, 120);
        mOverScrollHeight = DensityUtil.dp2px(context, 60);
        mHeadLayout = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
        addView(mHeadLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        if (mChildView != null) {
            new OverScrollProcessor(cp).init();
        }
    }

    /** The view shown above the content while it is pulled down. */
    public void setHeaderView(IHeaderView headerView) {
        mHeadView = headerView;
        mHeadLayout.removeAllViews();
        mHeadLayout.addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** In pure scroll mode the content only stretches past its edges, with no header shown. */
    public void setPureScrollModeOn(boolean pureScrollModeOn) {
        isPureScrollModeOn = pureScrollModeOn;
        mHeadLayout.setVisibility(pureScrollModeOn ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mChildView == null || !enableOverScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (dy > touchSlop && !ScrollingUtil.canChildScrollUp(mChildView)
                        || dy < -touchSlop && !ScrollingUtil.canChildScrollDown(mChildView)) {
                    mTouchY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mTouchY;
                // the pull slows down as it grows, up to the maximum
                float offset = Math.signum(dy) * mMaxHeadHeight * (1 - (float) Math.exp(-Math.abs(dy) / mMaxHeadHeight));
                setOffset(offset, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animateOffset(0, 300);
                return true;
            default:
                return true;
        }
    }

    private float getOffset() {
        return mChildView == null ? 0 : mChildView.getTranslationY();
    }

    private void setOffset(float offset, boolean releasing) {
        mChildView.setTranslationY(offset);
        if (isPureScrollModeOn || mHeadView == null) {
            return;
        }
        float headOffset = Math.max(offset, 0);
        ViewGroup.LayoutParams params = mHeadLayout.getLayoutParams();
        params.height = (int) headOffset;
        mHeadLayout.setLayoutParams(params);
        if (releasing) {
            mHeadView.onPullReleasing(headOffset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
        } else {
            mHeadView.onPullingDown(headOffset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
        }
    }

    private void animateOffset(float to, long duration) {
        animateOffset(new float[]{getOffset(), to}, duration);
    }

    private void animateOffset(float[] offsets, long duration) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofFloat(offsets);
        offsetAnimator.setDuration(duration);
        offsetAnimator.setInterpolator(new DecelerateInterpolator());
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue(), true);
            }
        });
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getOffset() == 0 && mHeadView != null) {
                    mHeadView.reset();
                }
            }
        });
        offsetAnimator.start();
    }

    /** What the layout's helpers (OverScrollProcessor) read and change. */
    public class CoContext {

        public View getScrollableView() {
            return mChildView;
        }

        public Context getContext() {
            return TwinklingRefreshLayout.this.getContext();
        }

        public int getTouchSlop() {
            return touchSlop;
        }

        public AnimProcessor getAnimProcessor() {
            return animProcessor;
        }

        /** Whether flings and drags may carry the content past its edges. */
        public boolean enableOverScroll() {
            return enableOverScroll;
        }

        /** Whether a bounce may start now: enabled and the content is at rest. */
        public boolean allowOverScroll() {
            return enableOverScroll && getOffset() == 0;
        }

        /** Whether the header is showing above the content. */
        public boolean isRefreshVisible() {
            return getOffset() > 0 && !isPureScrollModeOn;
        }

        /** Whether space is showing below the content. */
        public boolean isLoadingVisible() {
            return getOffset() < 0 && !isPureScrollModeOn;
        }

        /** The header always pushes the content down here; it never floats over it. */
        public boolean isOpenFloatRefresh() {
            return false;
        }

        public void setRefreshVisible(boolean visible) {
            if (!visible && getOffset() > 0) {
                setOffset(0, true);
            }
        }

        public void setLoadVisible(boolean visible) {
            if (!visible && getOffset() < 0) {
                setOffset(0, true);
            }
        }
    }

    /** Moves the content for the bounces. */
    public class AnimProcessor {

        /** A fling reached the top: the content goes down and back, further for a faster fling. */
        public void animOverScrollTop(float vy, int computeTimes) {
            animateOffset(new float[]{0, bounceHeight(vy, computeTimes), 0}, 450);
        }

        /** A fling reached the bottom: the content goes up and back. */
        public void animOverScrollBottom(float vy, int computeTimes) {
            animateOffset(new float[]{0, -bounceHeight(vy, computeTimes), 0}, 450);
        }

        /** Takes the header back in, faster for a faster scroll. */
        public void animHeadHideByVy(int vy) {
            animateOffset(0, hideDuration(vy));
        }

        public void animBottomHideByVy(int vy) {
            animateOffset(0, hideDuration(vy));
        }

        private float bounceHeight(float vy, int computeTimes) {
            // computeTimes counts the 10 ms ticks the fling took to reach the edge (up to 60)
            float speed = Math.min(1f, Math.abs(vy) / 10000f);
            return mOverScrollHeight * speed * Math.max(0.3f, 1 - computeTimes / 60f);
        }

        private long hideDuration(int vy) {
            return Math.max(100, 300 - Math.abs(vy) / 20);
        }
    }
}
