/*
 * Draws a gradient-stroked ring centred in the view's largest square and writes one or more lines
 * of text centred inside it. setData supplies the text and two color resources, and onDraw reads
 * them on each pass. onDraw reuses one Paint, first for the ring and then for the text.
 * measureSize falls back to a 400-pixel side when the parent does not fix the size.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lantadex.huiyi.R;

public class CircleView extends View {
    /**
     * Shared by the ring and the text; resetPaint clears it before each use so the ring's stroke
     * and shader do not carry into the text.
     */
    private Paint paint = new Paint();

    private Path path;

    private Paint fillPaint;

    private static final int defaultSize = 400;

    /**
     * Resolved colors, not resource ids; both are 0 until setData runs.
     */
    private int startColor;
    private int endColor;

    private String text = "";

    private int viewWidth;
    private int viewHeight;

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    private void resetPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }


    /**
     * Resolves the color resource ids here. It does not request a redraw, so changes show at the
     * next onDraw.
     */
    public void setData(String text, int startColor, int endColor) {
        this.text = text;
        this.startColor = getResources().getColor(startColor);
        this.endColor = getResources().getColor(endColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateSize();

        resetPaint();
        // 15% of half the shorter side, where the halving is integer division: 400 x 300 gives 150
        // * 0.15 = 22.5.
        float strokeWidth = (0.15f) * (Math.min(viewWidth, viewHeight) / 2);
        // Insets the longer axis by half the size difference, then every side by half the stroke
        // so the stroke fits. For 400 x 300 with stroke 22.5: left 61.25, top 11.25, right 338.75,
        // bottom 288.75, so the radius is 138.75 and the outer edge reaches 150.
        RectF rectF = new RectF(strokeWidth / 2 + (viewWidth > viewHeight ? (Math.abs(viewWidth - viewHeight) / 2) : 0), strokeWidth / 2 + (viewHeight > viewWidth ? (Math.abs(viewHeight - viewWidth) / 2) : 0), viewWidth - (viewWidth > viewHeight ? (Math.abs(viewWidth - viewHeight) / 2) : 0) - strokeWidth / 2, viewHeight - (viewHeight > viewWidth ? (Math.abs(viewHeight - viewWidth) / 2) : 0) - strokeWidth / 2);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Runs straight down from y 0 to y equal to the view width; CLAMP holds the end color
        // beyond that.
        LinearGradient linearGradient = new LinearGradient(getWidth() / 2, 0f, getWidth() / 2, getWidth(), startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2, paint);

        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, getResources().getDisplayMetrics());
        resetPaint();

        paint.setColor(getResources().getColor(R.color.color_949da4));
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = Typeface.DEFAULT;
        paint.setTypeface(typeface);

        // Only "\r\n" breaks lines; a bare "\n" stays inside one line, and an empty text gives one
        // empty line.
        drawTextLines(text.split("\r\n"), paint, canvas, new Point(viewWidth / 2, viewHeight / 2), Paint.Align.CENTER);
    }

    /**
     * 文字分行显示 以换行符
     *
     * @param textArr
     * @param paint
     * @param canvas
     * @param point
     * @param align
     */
    private void drawTextLines(String[] textArr, Paint paint, Canvas canvas,
                               Point point, Paint.Align align) {

        paint.setTextAlign(align);

        Paint.FontMetrics fm = paint.getFontMetrics();
        float top = fm.top;
        float bottom = fm.bottom;
        int textNum = textArr.length;
        float space = -top + bottom;
        float textWholeHeight = space * (textNum - 1);
        // Baseline of the last line, measured below the centre point. With top -30, bottom 8,
        // ascent -28, descent 7 and two lines: space 38, y = (28 + 7 + 38) / 2 - 8 = 28.5, so the
        // baselines sit at -9.5 and 28.5. Earlier lines move up by whole line heights.
        float y = -fm.ascent + fm.descent + textWholeHeight;
        y = y / 2 - bottom;

        for (int i = 0; i < textNum; i++) {
            float offset = -(textNum - i - 1) * space;
            canvas.drawText(textArr[i] + "", point.x, offset + y + point.y, paint);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    private int measureSize(int measueSpec) {
        int mode = MeasureSpec.getMode(measueSpec);
        int size = MeasureSpec.getSize(measueSpec);
        if (mode == MeasureSpec.EXACTLY) {

        } else if (mode == MeasureSpec.AT_MOST) {
            // AT_MOST 1080 gives 400, while AT_MOST 300 gives 300.
            size = Math.min(defaultSize, size);
        } else {
            size = defaultSize;
        }
        return size;
    }

}
