/*
 * Keeps the last touch-down point from the host's onTouchEvent. On each start() it animates a
 * radius from zero to the distance of the farthest corner while invalidating the host, whose draw
 * pass calls draw to paint the circle.
 */
package com.lantadex.huiyi.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The ripple of RippleButton and RippleLinearLayout: it spreads from the point the view was
 * touched and, when it has covered the whole view, calls the view's ripple-complete listener.
 */
final class Ripple {

    private static final long RIPPLE_DURATION_MS = 250;

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private float radius;
    private ValueAnimator animator;
    ViewClickCallback listener;

    Ripple(View view) {
        this.view = view;
        paint.setColor(0x33000000);
    }

    void onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }
    }

    void start() {
        if (animator != null) {
            animator.cancel();
        }
        // The farthest corner sets the end radius: in a 100 by 40 view touched at (30, 10), the
        // offsets are max(30, 70) = 70 and max(10, 30) = 30, so the circle ends at hypot(70, 30),
        // about 76.2, just reaching corner (100, 40).
        float maxRadius = (float) Math.hypot(Math.max(x, view.getWidth() - x), Math.max(y, view.getHeight() - y));
        animator = ValueAnimator.ofFloat(0, maxRadius);
        animator.setDuration(RIPPLE_DURATION_MS);
        animator.addUpdateListener(animation -> {
            radius = (float) animation.getAnimatedValue();
            view.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per animation, so a ripple cut short by a new start() still resets its radius
            // when it ends but does not call the listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                radius = 0;
                view.invalidate();
                if (!cancelled && listener != null) {
                    listener.onClick(view);
                }
            }
        });
        animator.start();
    }

    void draw(Canvas canvas) {
        if (radius > 0) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
