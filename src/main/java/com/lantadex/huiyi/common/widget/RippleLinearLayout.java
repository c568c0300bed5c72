package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws a ripple from the point it was touched, over its children. A click
 * runs the click listener at once; the ripple-complete listener runs when the ripple has spread
 * over the whole layout.
 */
public class RippleLinearLayout extends LinearLayout {

    private final Ripple ripple = new Ripple(this);

    public RippleLinearLayout(Context context) {
        this(context, null);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setOnRippleCompleteListener(ViewClickCallback listener) {
        ripple.listener = listener;
        if (listener != null) {
            setClickable(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ripple.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        ripple.start();
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ripple.draw(canvas);
    }
}
