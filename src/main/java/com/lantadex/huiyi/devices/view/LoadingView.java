/*
 * Shows a looping loading bar made of up to nine colored blocks. Once per second a timer advances
 * an index into nine color resources, and each redraw paints the background and then one block per
 * index step, so one more block appears each second until the index wraps to zero. The timer is
 * created when the view is attached and cancelled when it is detached. onLayout caches the size
 * and block gap that onDraw uses.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lantadex.huiyi.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingView extends View {

    private Paint paint;
    private int width;
    private int height;
    /**
     * Color resource ids, resolved through getResources() at draw time; their count sets how far
     * colorIndex runs before wrapping.
     */
    int[] colors = new int[]{R.color.urinalysis_0, R.color.urinalysis_1, R.color.urinalysis_2, R.color.urinalysis_3,
            R.color.urinalysis_4, R.color.urinalysis_5, R.color.urinalysis_6, R.color.urinalysis_7, R.color.urinalysis_8};
    int colorIndex;
    int step;

    private Timer timer;
    int backgroundColor;

    public LoadingView(Context context) {
        this(context, null);
    }
    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundColor = R.color.color_f4f9ff;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Block pitch is width / 8: for width 800 and height 20, step is 80, so block i starts at
        // -10 + 100 * i.
        step = (int) (1.0f * width / 8 - height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getResources().getColor(backgroundColor));
        canvas.drawRect(0, 0, width, height, paint);

        for (int i = 0; i < colorIndex + 1; i++) {
            // For i = 0 the left edge is negative, so the first block is clamped to a half-width
            // block flush with the left edge; with width 800, block 8 spans 790 to 810 and is
            // partly clipped.
            int left = ( - height / 2) + (height + step) * i;
            int right = left + height ;

            if (left <= 0) {
                left = 0;
                right = height / 2;
            }

            paint.setColor(getResources().getColor(colors[i]));
            canvas.drawRect(left, 0, right, height, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, hence postInvalidate instead of invalidate; after
                // index 8 the modulo returns it to 0.
                colorIndex = ++colorIndex % colors.length;
                LoadingView.this.postInvalidate();
            }
        };

        // A new Timer is created on every attach and cancelled in onDetachedFromWindow.
        timer = new Timer();
        timer.schedule(task, 1000, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }
}
