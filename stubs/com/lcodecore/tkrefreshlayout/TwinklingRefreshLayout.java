// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served by Maven Central:
// the public layout around the library's OverScrollProcessor and IHeaderView (src/main/java).
// The app only uses the pure scroll mode (switched on right after setup, never off): dragging the
// content past its top or bottom pulls it along and lets it spring back, a fling that reaches an
// edge bounces; no header is ever shown.
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.lcodecore.tkrefreshlayout.utils.ScrollingUtil;

public class TwinklingRefreshLayout extends FrameLayout {

    private View mChildView;
    private final CoContext cp = new CoContext();
    private final AnimProcessor animProcessor = new AnimProcessor();
    private final int touchSlop;
    private final float mMaxHeadHeight;
    private final float mOverScrollHeight;

    private float mTouchY;
    private ValueAnimator offsetAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaxHeadHeight = DensityUtil.dp2px(context, 120);
        mOverScrollHeight = DensityUtil.dp2px(context, 60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
        if (mChildView != null) {
            new OverScrollProcessor(cp).init();
        }
    }

    /** The header is never shown in the pure scroll mode the app uses. */
    public void setHeaderView(IHeaderView headerView) {
    }

    /** The app always turns the pure scroll mode on, which is the only mode here. */
    public void setPureScrollModeOn(boolean pureScrollModeOn) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mChildView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (dy > touchSlop && ScrollingUtil.isToTop(mChildView)
                        || dy < -touchSlop && ScrollingUtil.isToBottom(mChildView)) {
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
                mChildView.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animateOffset(new float[]{getOffset(), 0}, 300);
                return true;
            default:
                return true;
        }
    }

    private float getOffset() {
        return mChildView == null ? 0 : mChildView.getTranslationY();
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
                mChildView.setTranslationY((Float) animation.getAnimatedValue());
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

        /** Flings and drags may always carry the content past its edges. */
        public boolean enableOverScroll() {
            return true;
        }

        /** Whether a bounce may start now: the content is at rest. */
        public boolean allowOverScroll() {
            return getOffset() == 0;
        }

        /** No header shows in the pure scroll mode. */
        public boolean isRefreshVisible() {
            return false;
        }

        /** Nothing shows below the content in the pure scroll mode. */
        public boolean isLoadingVisible() {
            return false;
        }

        public boolean isOpenFloatRefresh() {
            return false;
        }

        public void setRefreshVisible(boolean visible) {
        }

        public void setLoadVisible(boolean visible) {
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

        /** Called only while a header or footer shows, which the pure scroll mode never does. */
        public void animHeadHideByVy(int vy) {
        }

        public void animBottomHideByVy(int vy) {
        }

        private float bounceHeight(float vy, int computeTimes) {
            // computeTimes counts the 10 ms ticks the fling took to reach the edge (up to 60)
            float speed = Math.min(1f, Math.abs(vy) / 10000f);
            return mOverScrollHeight * speed * Math.max(0.3f, 1 - computeTimes / 60f);
        }
    }
}
