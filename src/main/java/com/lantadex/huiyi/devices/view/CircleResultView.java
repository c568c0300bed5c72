/*
 * Draws a ring in a chosen color, centered in the view, with bold grey multi-line text at its
 * center. Each draw reads the current size, builds the largest centered square, strokes a circle
 * with a width of 5% of half the smaller side, then writes the text one line per "\r\n" segment.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lantadex.huiyi.R;

public class CircleResultView extends View {

    private static final int DEFAULT_SIZE = 400;
    private int viewWidth;
    private int viewHeight;
    private int textColor;
    private Path path;
    private Paint fillPaint;
    private Paint strokePaint = new Paint();
    private String text = "";

    public CircleResultView(Context context) {
        super(context);
        initPaints();
    }

    public CircleResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircleResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * color is a resource id resolved here. Neither setter redraws, so changes appear at the next
     * draw.
     */
    public void setTextAndColor(String text, int color) {
        this.text = text;
        textColor = getResources().getColor(color);
    }

    private void initPaints() {
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateSize();
        resetPaint();
        // Example: a 400x300 view gives a stroke of 0.05 * 150 = 7.5. The rect inset by 50
        // horizontally and 3.75 on each side is 292.5 wide, so the circle radius is 146.25.
        float strokeWidth = 0.05f * (Math.min(viewWidth, viewHeight) / 2); //圆环的宽度
        RectF circleRect = new RectF(
                strokeWidth / 2f + (viewWidth > viewHeight ? Math.abs(viewWidth - viewHeight) / 2 : 0)
                , strokeWidth / 2f + (viewHeight > viewWidth ? Math.abs(viewHeight - viewWidth) / 2 : 0)
                , viewWidth - (viewWidth > viewHeight ? Math.abs(viewWidth - viewHeight) / 2 : 0) - strokeWidth / 2f
                , viewHeight - (viewHeight > viewWidth ? Math.abs(viewHeight - viewWidth) / 2 : 0) - strokeWidth / 2f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(textColor);
        canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), circleRect.width() / 2, strokePaint);

        // The text uses a fixed 18 sp bold grey; textColor only colors the ring.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        resetPaint();
        strokePaint.setColor(getResources().getColor(R.color.color_949da4));
        strokePaint.setTextSize(textSize);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);

        drawMultilineText(text, strokePaint, canvas, new Point(viewWidth / 2, viewHeight / 2), Paint.Align.CENTER);
    }

    /**
     * Lines are one font height (bottom - top) apart. The first baseline moves up by half of (size
     * - 1) heights, so the block is centered on the point; with two lines, their baselines sit
     * half a height above and below the single-line baseline.
     */
    private void drawMultilineText(String content, Paint paint, Canvas canvas, Point point, Paint.Align align) {
        String[] contentArr = content.split("\r\n");
        paint.setTextAlign(align);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int size = contentArr.length;
        //用于调整所有文本串整体居中(总高度的调整值)
        float halfDistance = (fontMetrics.descent + (-fontMetrics.ascent) + (size - 1) * (-top + bottom)) / 2 - bottom;
        for (int i = 0; i < size; i++) {
            String s = contentArr[i];
            canvas.drawText(s + "", point.x, point.y + (i * (-top + bottom) + (halfDistance) - ((size - 1) * (-top + bottom))), paint);
        }
    }


    /**
     * strokePaint is shared by the ring and the text; resetting clears the ring's stroke width and
     * style before the text settings.
     */
    private void resetPaint() {
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
    }

    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
