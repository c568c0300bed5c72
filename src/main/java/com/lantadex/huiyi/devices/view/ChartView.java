/*
 * A horizontally scrolling line chart. It draws dashed grid rows with value labels, solid column
 * lines labelled in minutes, a polyline of the integer values, and a fixed vertical cursor line
 * with a dot on the value under it. onDraw recomputes column width and pixels per value from the
 * current width, then paints the layers in order. progress is the index of the value under the
 * cursor. addValue and setProgress move it directly. While interactive, a horizontal drag offsets
 * it from savedProgress, and lifting the finger commits the new position. dispatchTouchEvent keeps
 * the parent from intercepting the gesture until a mostly vertical move passes the touch slop.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View {
    private Paint gridPaint;
    private Paint curvePaint;
    private Paint textPaint;
    private Paint cursorPaint;
    private int gridStrokeWidth = 2;
    private int gridColor = Color.GRAY;
    private int rowCount = 8;
    private int rowHeight = 40;
    private int contentWidth = 400; //单位像素
    private int lineStrokeWidth = 4; //单位像素
    private int curveColor = Color.GRAY;
    private int columnCount = 4;
    private int columnWidth = 260;
    private int contentHeight = 400; //单位像素
    private int textSize = 15; //单位像素
    private int cursorRadius;
    private int cursorColor = Color.GREEN;
    private int leftPadding = 100; //单位像素
    private int topPadding = 50; //单位像素
    private int[] labels = new int[]{80, 100, 120, 140, 160, 180};
    private int tickSpan = 30; //一个column代表的数据个数
    private int width;
    private int height;
    private int progress; //起始位置
    private int savedProgress; //保存的位置
    private float pixelsPerStep; //一次步进多少距离
    private int touchStartX; //触摸起始位置
    private boolean interactive;
    private List<Integer> values;
    private ProgressListener listener;
    /**
     * System touch slop in pixels, read in initPaints; dispatchTouchEvent needs this much vertical
     * travel before it releases the gesture to the parent.
     */
    int touchSlop;
    /**
     * Press position as seen by dispatchTouchEvent; each later move in the same gesture is
     * measured against it.
     */
    private int dispatchDownX;
    private int dispatchDownY;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ChartView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }



    /**
     * The dp and sp conversions here replace the pixel defaults in the field declarations before
     * any drawing happens.
     */
    private void initPaints(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        rowHeight = ClickUtils.dpToPx(context, 19.0f);
        topPadding = ClickUtils.dpToPx(context, 0);
        //曲线左边有留白
        leftPadding = ClickUtils.dpToPx(context, 40.0f);
        textSize = ClickUtils.spToPx(context, 10.0f);
        cursorColor = getResources().getColor(R.color.blue_1281ef);
        cursorRadius = ClickUtils.dpToPx(context, 5.0f);
        Log.e("yxj", "textSize=" + textSize);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setColor(gridColor);
        DashPathEffect effects = new DashPathEffect(new float[]{5, 2}, 0);
        gridPaint.setPathEffect(effects);
        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(lineStrokeWidth);
        curvePaint.setColor(curveColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(gridColor);
        textPaint.setTextSize(textSize);

        // cursorPaint is shared by the cursor line and the dot, so its style is set just before
        // each use: STROKE in drawCursorLine and FILL in drawCursor.
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(cursorColor);
        cursorPaint.setStrokeWidth(lineStrokeWidth);
        values = new ArrayList<>();
    }

    /**
     * Example: width 1000 with leftPadding 100 gives columnWidth 300, and with tickSpan 30 each
     * value takes 10 px. The cursor then sits at 100 + 1.5 * 300 = 550. Grid and column lines are
     * drawn first so the curve and cursor paint over them.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        columnWidth = ((width - leftPadding) / 3);//每小格宽度
        contentWidth = width - leftPadding; //显示3个小格中间的区域
        contentHeight = rowCount * rowHeight; //单位像素
        pixelsPerStep = columnWidth * 1.0f / tickSpan;//一个数据点代表的像素
        drawGrid(canvas);
        drawXLabels(canvas);
        drawCurve(canvas);
        drawCursorLine(canvas);
        drawCursor(canvas);
    }

    /**
     * Before progress reaches 45 (1.5 * tickSpan), the path starts at index 0 and is shifted
     * right; with the numbers above, progress 20 starts at 550 - 200 = 350. From 45 on, the start
     * is pinned to leftPadding and the first index becomes progress - 45, so value progress lands
     * 45 steps later, at the cursor. At most 180 points are walked.
     */
    private void drawCurve(final Canvas canvas) {
        final Path path = new Path();
        int x = (int) (leftPadding + 1.5 * columnWidth - progress * pixelsPerStep);
        if (x <= leftPadding) {
            x = leftPadding;
        }
        for (int i = 0; i < Math.min(values.size(), 180); i++) {
            int index = i;
            if (progress >= tickSpan * 1.5) {
                index = (int) (progress - tickSpan * 1.5 + i);
            }
            if(index >= values.size()){
                break;
            }
            if (i == 0) {
                path.moveTo(x, valueToY(values.get(index)));
            } else {
                int y = valueToY(values.get(index));
                path.lineTo(x + pixelsPerStep * i, y);
            }
        }
        canvas.drawPath(path, curvePaint);
    }

    /**
     * Clamps to 60..200 and moves up one row per 20 units. Value 60 falls on the bottom grid line
     * from drawGrid, at topPadding + textSize + 7.5 rows. Value 200 falls on the top line, and 180
     * falls on the line labelled 180.
     */
    private int valueToY(int i) {
        if (i <= 60) {
            i = 60;
        } else if (i >= 200) {
            i = 200;
        }
        return (int) ((int)(topPadding + contentHeight + textSize - 0.5 * rowHeight) - (i - 60) * 1.0f / 20 * rowHeight);
    }

    private void drawCursor(final Canvas canvas) {
        int x = (int) (leftPadding + 1.5 * columnWidth - lineStrokeWidth / 2);
        // Also skips the dot when progress equals values.size(), a value progressAt can return.
        if (values == null || values.size() == 0 || progress >= values.size()) {
            return;
        }
        int y = valueToY(values.get(progress));
        cursorPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, cursorRadius, cursorPaint);
    }

    private void drawCursorLine(final Canvas canvas) {
        final Path path = new Path();
        // Shares its x with the dot and starts below the minute-label band at topPadding +
        // textSize.
        path.moveTo((int) (leftPadding + 1.5 * columnWidth - lineStrokeWidth / 2), topPadding + textSize);
        path.rLineTo(0, contentHeight);
        cursorPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, cursorPaint);

    }

    /**
     * 画横线及纵轴文字
     *
     * @param canvas
     */
    private void drawGrid(final Canvas canvas) {
        //画横线
        int y = topPadding + rowHeight / 2 + textSize;
        // Line i sits at topPadding + textSize + rowHeight * (i + 0.5) for i = 0..7.
        int startX = leftPadding;
        for (int i = 0; i < rowCount; i++) {
            final Path path = new Path();
            path.moveTo(startX, rowHeight * i + y);
            path.rLineTo(contentWidth, 0);
            canvas.drawPath(path, gridPaint);
        }
        //画文字
        y = rowHeight + y;
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Six labels, from labels[5] = 180 down to labels[0] = 80. Label i is drawn one row below
        // grid line i and right-aligned to end at leftPadding.
        for (int i = 0; i < rowCount - 2; i++) {
            final float textY = rowHeight * i + y;
            canvas.drawText(String.valueOf(labels[labels.length - 1 - i]), startX, textY, textPaint);
        }
    }

    private void drawXLabels(final Canvas canvas) {
        //画列
        int y = topPadding;
        y = y + textSize;
        // The offset is half a column plus progress steps, taken modulo one column. With
        // columnWidth 300 and 10 px per step, progress 0 gives offset 150 and startX 250, so the
        // second line sits at 550, under the cursor. Progress 30 gives 450 % 300 = 150 and the
        // same positions.
        int startX = (int) (leftPadding + columnWidth - ((columnWidth * 1.0f / 2 + pixelsPerStep * progress) % columnWidth));
        for (int i = 0; i < columnCount; i++) {
            final Path path = new Path();
            path.moveTo(columnWidth * i + startX - lineStrokeWidth / 2, y);
            path.rLineTo(0, contentHeight);
            canvas.drawPath(path, curvePaint);
        }
        //画列上的文字数据
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Counts whole columns scrolled; the line under the cursor shows it. Progress 0 gives 0,
        // so the first line would read -1 and is skipped. Progress 30 puts "1min" under the
        // cursor, so each label step is tickSpan values.
        int currentMinute = (int) ((columnWidth * 1.0f / 2 + pixelsPerStep * progress) / columnWidth);
        int firstColIndex = currentMinute - 1;
        for (int i = 0; i < columnCount; i++) {
            int drawX = (int) (columnWidth * i + startX);
            int drawY = y;
            int minute = firstColIndex + i;
            if (minute >= 0) {
                canvas.drawText(String.format("%d%s", minute, "min"), drawX, drawY, textPaint);
            }
        }
    }

    /**
     * Only source of width; onDraw uses 0 until the first layout.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * Returns true even when not interactive, so this view always takes the gesture; only the
     * progress change is skipped.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!interactive) {
            return true;
        }
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger travel is divided by 3 before conversion to steps. Dragging left advances
                // progress: 300 px left at 10 px per step gives 100 / 10 = 10 steps past
                // savedProgress.
                progress = progressAt((int) ((touchStartX - x) * 1.0f / 3));
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
                break;
            case MotionEvent.ACTION_UP:
                savedProgress = progress;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Truncates pixels to whole steps and clamps the result to 0..values.size().
     */
    private int progressAt(int estMoveX) {
        int progress = (int) (savedProgress + estMoveX / pixelsPerStep);
        if (progress < 0) {
            progress = 0;
        } else if (progress > values.size()) {
            progress = values.size();
        }
        return progress;
    }

    public void setFinished(boolean finished) {
        interactive = finished;
    }

    /**
     * Clamps to 0..size - 1 and also moves savedProgress, so the next drag starts here.
     */
    public void setProgress(int progress) {
        if (progress <= 0) {
            progress = 0;
        } else if (progress >= values.size() - 1) {
            progress = values.size() - 1;
        }
        this.progress = progress;
        this.savedProgress = this.progress;
        invalidate();
    }

    /**
     * Moves the cursor to the newest value, keeping the end of the curve under it as data arrives.
     */
    public void addValue(int v) {
        values.add(v);
        progress = values.size() - 1;
        invalidate();
    }

    /**
     * Keeps the caller's list object, enables dragging and rewinds both positions to the first
     * value.
     */
    public void setData(List<Integer> list) {
        interactive = true;
        values = list;
        progress = 0;
        savedProgress = 0;
        invalidate();
    }

    /**
     * Called only from drags; setProgress and addValue do not notify it.
     */
    public interface ProgressListener {
        void onProgressChanged(int progress);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dispatchDownX = x;
                dispatchDownY = y;
                // Claims every press from the parent so horizontal drags reach onTouchEvent.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int xDiff = Math.abs(x - dispatchDownX);
                int yDiff = Math.abs(y - dispatchDownY);
                // Hands the gesture back to the parent once movement is mostly vertical and the
                // vertical part has passed the touch slop.
                if(xDiff < yDiff && yDiff >= touchSlop){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
