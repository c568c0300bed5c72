package com.lantadex.huiyi.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A button that draws a ripple from the point it was touched. A click runs the click listener at
 * once; the ripple-complete listener runs when the ripple has spread over the whole button.
 */
public class RippleButton extends AppCompatButton {

    private static final long RIPPLE_DURATION_MS = 250;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    private ValueAnimator rippleAnimator;
    private OnRippleCompleteListener onRippleCompleteListener;

    public RippleButton(Context context) {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public RippleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ripplePaint.setColor(0x33000000);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onRippleCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            rippleX = event.getX();
            rippleY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        startRipple();
        return handled;
    }

    private void startRipple() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        float maxRadius = (float) Math.hypot(Math.max(rippleX, getWidth() - rippleX),
                Math.max(rippleY, getHeight() - rippleY));
        rippleAnimator = ValueAnimator.ofFloat(0, maxRadius);
        rippleAnimator.setDuration(RIPPLE_DURATION_MS);
        rippleAnimator.addUpdateListener(animation -> {
            rippleRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rippleRadius = 0;
                invalidate();
                if (!cancelled && onRippleCompleteListener != null) {
                    onRippleCompleteListener.onComplete(RippleButton.this);
                }
            }
        });
        rippleAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rippleRadius > 0) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }

    /** Called when the ripple of a click has finished. */
    public interface OnRippleCompleteListener {
        void onComplete(View view);
    }
}
