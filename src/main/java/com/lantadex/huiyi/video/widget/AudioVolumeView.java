/*
 * Draws a bar meter from a rolling history of volume values. setList pushes each new value onto
 * the front of the history, and onDraw turns the first 13 entries into vertically centred white
 * bars, with the newest on the left. Bar sizes come from the view size captured in onSizeChanged,
 * which also creates the paint, so a size change must come before drawing. Each draw schedules
 * another one 200 ms later, so the meter keeps refreshing while it is shown.
 */
package com.lantadex.huiyi.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lantadex.huiyi.common.utils.LogUtils2;

public class AudioVolumeView extends View {
    private Paint paint;
    private LinearGradient gradient;
    private float barHeight;
    /**
     * There are fifteen slots, but only the first barCount (13) are drawn. onDraw scales each
     * value against 256.
     */
    float[] volumeHistory = {1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
    private int barCount = 13;
    public int viewHeight;
    private int viewWidth;
    public int barWidth;
    public int barSpacing;
    float gradientHeight;
    int unusedIndex;
    Context context;
    int maxHeight;
    int maxWidth;

    public AudioVolumeView(Context context) {
        super(context);
        this.context=context;
    }

    public AudioVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public AudioVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils2.log("TAG", "onSizeChanged");
        LogUtils2.log("TAG", "onSizeChangedW=" + w + "h=" + h + "oldw=" + oldw + "oldh=" + oldh);
        paint = new Paint();
        paint.setColor(Color.WHITE);

        viewWidth = getWidth();
        viewHeight = getHeight();
        // The bars share 70% of the width; for example, width 260 gives barWidth (int)(182 / 13) =
        // 14 and barSpacing 260 / 30 = 8.
        barWidth = (int) (viewWidth * 0.7 / barCount);
        barSpacing = viewWidth / 30;
    }
    public void setList(float value){

        // Every entry moves one slot right, dropping the last one, and the new value goes into
        // index 0.
        for (int i = volumeHistory.length - 1; i > 0; i--) {
            volumeHistory[i] = volumeHistory[i-1];
        }
        volumeHistory[0] = value;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils2.log("TAG", "onDraw");

        for (int i = 0; i < barCount; i++) {
            // barHeight is the empty part, split evenly above and below the bar. For example,
            // viewHeight 100 and value 128 give 50, so the bar spans y 25 to 75; a value of 256
            // fills the height and 0 leaves nothing.
            barHeight = ((256 - volumeHistory[i]) / 256) * viewHeight;
            // The left edge is a 10% margin plus i bar widths plus barSpacing, and the right edge
            // is the next bar boundary, so barSpacing is cut from each bar as a gap. With width
            // 260, bar 0 spans x 34 to 40.
            canvas.drawRect(
                    (float) (viewWidth * 0.2 / 2 + barWidth * i + barSpacing),
                    barHeight / 2,
                    (float) (viewWidth * 0.2 / 2 + barWidth * (i + 1)),
                    (viewHeight / 2) * 2 - barHeight / 2,
                    paint);

            postInvalidateDelayed(200);
        }
    }


}
