package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A button that draws a ripple from the point it was touched. A click runs the click listener at
 * once; the ripple-complete listener runs when the ripple has spread over the whole button.
 */
public class RippleButton extends AppCompatButton {

    private final Ripple ripple = new Ripple(this);

    public RippleButton(Context context) {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public RippleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRippleCompleteListener(ViewClickCallback listener) {
        ripple.listener = listener;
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ripple.draw(canvas);
    }
}
