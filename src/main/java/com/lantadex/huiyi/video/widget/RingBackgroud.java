/*
 * Draws two concentric translucent circles that grow from the view's centre and then restart,
 * giving a pulsing ring. A background thread advances both radii and calls postInvalidate, and
 * onDraw paints them with a radial gradient that fades from translucent black to transparent.
 * onLayout sizes the bounds, resets the radii and starts the thread. onDetachedFromWindow
 * interrupts the thread and makes a fresh one, because a Thread that has ended cannot be started
 * again.
 */
package com.lantadex.huiyi.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lantadex.huiyi.R;

public class RingBackgroud extends View {
    private Paint paint;
    private float outerRadius;
    private float innerRadius;
    private Rect bounds;
    private final static int TOTAL_DURATION = 10000;
    private final static int STEP_COUNT = 10;
    /**
     * This is the ring thickness in pixels; the radii cycle over the last ringWidth of the width.
     */
    private float ringWidth = dpToPx(80);

    public RingBackgroud(Context context) {
        super(context);
        init();
    }

    public RingBackgroud(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        android.content.res.TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RingBackgroud);
        // Reads the first attribute of the RingBackgroud styleable as a dimension, defaulting to
        // 80dp.
        ringWidth = typedArray.getDimension(0, dpToPx(80));
        typedArray.recycle();
    }

    public RingBackgroud(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();


    }

    private Thread animationThread = newAnimationThread();

    private Thread newAnimationThread() {
        return new Thread() {
        @Override
        public void run() {
            while (!isInterrupted()) {
                // The inner value grows twice as fast as the outer one, and both reset together
                // when the inner one reaches the full width.
                innerRadius += 2;
                outerRadius += 1;
                if (innerRadius >= getMaxOffsetOutValue()) {
                    innerRadius = getStartOffsetValue();
                    outerRadius = getStartOffsetValue();
                }
                // This is the frame delay in ms. For example, width 800 and ringWidth 240 give 800
                // * 10 / 240 = 33 ms, so the inner value climbs from 560 to 800 in 120 steps,
                // about 4 s per cycle.
                int duration = (int) (getWidth() * STEP_COUNT / ringWidth);
                // postInvalidate is used because this loop runs off the UI thread.
                postInvalidate();

                try {
                    sleep(duration);
                } catch (InterruptedException e) {
                    // restore the flag cleared by sleep so the loop ends
                    interrupt();
                }
            }
        }
    };
    }

    public void init() {
        bounds = new Rect();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    private int getMaxOffsetOutValue() {
        return bounds.width();
    }

    private int getStartOffsetValue() {
        return (int) (bounds.width() - ringWidth);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bounds start at the view origin, so centerX and centerY are the view's centre.
        bounds.set(0, 0, getWidth(), getHeight());
        innerRadius = getStartOffsetValue();
        outerRadius = getStartOffsetValue();
        paint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), bounds.width() / 2, Color.parseColor("#77000000"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP));

        // The thread is started only when it is not already running; later layouts just reset the
        // radii and the shader.
        if (!animationThread.isAlive()) {
            animationThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationThread.isAlive()) {
            animationThread.interrupt();
        }
        animationThread = newAnimationThread();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stored values are diameters, halved here, so the circles grow to half the width,
        // matching the gradient radius.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), innerRadius / 2, paint);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), outerRadius / 2, paint);

    }
    public int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 80dp at density 3
        // gives 240.
        return (int) (dp * density + 0.5f);
    }

}
