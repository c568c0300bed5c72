/*
 * Counts down once per second and animates each new number. A java.util.Timer runs on a background
 * thread and posts tick or finish messages to a Handler. The Handler lowers the count, starts a
 * one-second grow-and-fade animation and redraws. When the task sees zero, it stops its timer and
 * the Handler calls the finish listener. startCountDown may be called again; it first drops the
 * earlier timer and queued messages.
 */
package com.lantadex.huiyi.devices.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.TextPaintUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时View
 */
public class CountView extends View {
    private Paint textPaint;
    private Paint fillPaint;

    private int textSize;
    private int radius;
    private int circleColor;

    private int countdown = 10;         //倒计时总时间
    private int viewSize;               //View总体大小

    private Timer timer;
    private CountFinishListener listener;

    public interface CountFinishListener {
        void onFinish();
    }


    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CountView);
        // Fallbacks when the attributes are absent: a color resource, 18 dp text and a 30 dp
        // radius.
        circleColor = typedArray.getColor(R.styleable.CountView_circle_color, getResources().getColor(R.color.blue_429fff));
        textSize = (int) typedArray.getDimension(R.styleable.CountView_count_text_size, ClickUtils.dpToPx(context, 18.0F));
        radius = (int) typedArray.getDimension(R.styleable.CountView_circle_radius, ClickUtils.dpToPx(context, 30.0F));
        typedArray.recycle();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(circleColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewSize = getMeasuredWidth();
        // Square side is the measured width, but never less than the circle's diameter.
        viewSize = Math.max(radius * 2, viewSize);
        setMeasuredDimension(viewSize, viewSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(viewSize / 2, viewSize / 2);
        // animProgress runs from 1 to 0 on each tick, so the circle and number grow from size 0 to
        // twice their base size while fading out. At 0.5 the circle radius equals radius, the text
        // equals textSize and alpha is 127. Before the first tick progress is 1, so nothing shows.
        fillPaint.setAlpha((int) (255 * animProgress));
        canvas.drawCircle(0, 0, radius * 2 * (1 - animProgress), fillPaint);
        textPaint.setTextSize(2 * textSize * (1 - animProgress));
        textPaint.setAlpha((int) (255 * animProgress));
        canvas.drawText(countdown + "", 0, TextPaintUtils.getBaselineOffset(textPaint), textPaint);
        canvas.restore();
    }


    public void startCountDown(int total) {
        if (timer != null) {
            timer.cancel();
        }
        // Removing queued messages from an earlier run keeps them from changing the new count or
        // firing a stale finish.
        handler.removeMessages(tickMessage);
        handler.removeMessages(finishMessage);
        countdown = total;
        // Held in a final local so the task cancels its own timer even after the field points to a
        // newer one.
        final Timer newTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // A total of 0 finishes at once with no tick. A negative total never equals 0, so
                // the finish message is never sent. With 4, runs at 0, 1, 2 and 3 s show 3, 2, 1
                // and 0, and the run at 4 s finishes, as long as each tick is handled before the
                // next run.
                if (countdown == 0) {
                    newTimer.cancel();
                    handler.sendEmptyMessage(finishMessage);
                } else {
                    handler.sendEmptyMessage(tickMessage);
                }
            }
        };
        timer = newTimer;
        timer.schedule(task, 0, 1000);
    }

    /**
     * These must stay final with constant initializers for the switch case labels below to
     * compile.
     */
    final int tickMessage = 1;
    final int finishMessage = 2;
    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case tickMessage: {
                    countdown--;
                    startAnimation();
                    invalidate();
                    break;
                }
                case finishMessage: {
                    if (listener != null) {
                        listener.onFinish();
                    }
                    break;
                }
            }
        }
    };

    float animProgress = 1f;

    private void startAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animProgress = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

        valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the listener keeps any later finish message from reaching it; removing messages
        // and cancelling the timer stop the scheduled ticks.
        listener = null;
        handler.removeMessages(tickMessage);
        handler.removeMessages(finishMessage);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setListener(CountFinishListener listener) {
        this.listener = listener;
    }
}
