/*
 * Draws a vertically scrolling wheel of text rows, with the center row marked by two lines and a
 * gradient fading the rows above and below it. A single scrollOffset drives the whole view: touch
 * moves add to it, snapToItem starts an OverScroller animation when the finger lifts,
 * computeScroll copies the scroller position back, and onDraw renders rows from it. Layout metrics
 * are computed in measureLayout on the first draw after needsLayout is set, so they follow the
 * view's current size and padding. setCenterItem queues an index that the next draw turns into an
 * offset. getCenterItem either returns that queued item or snaps the wheel and derives the index
 * from the offset.
 */
package com.lantadex.huiyi.mine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;

import java.util.ArrayList;

/**
 * 列表选择路轮控件
 */

public class WheelView extends View {

    private int viewWidth;      // View宽度
    private int viewHeight;     // View高度

    private Paint textPaint;
    private Paint fadePaint;
    private Shader fadeShader;
    private OverScroller scroller;

    private int centerX;            // Item显示中心轴的X坐标
    private float scrollOffset = 0; // View顶部与第一个Item的顶部的偏移，向上滚动为负数，向下则为正数
    private float topLineY;         // 居中Item上部的分隔线Y坐标
    private float bottomLineY;      // 居中Item下部的分隔线Y坐标
    private int itemHeight;         // Item的实际高度
    private int contentHeight;         // Wheel的实际高度
    private int minScrollY;         // 向上能滚动的最大距离
    private int maxScrollY;         // 向下能滚动的最大距离
    private float selectedItemHeight; // 选中Item的实际高度

    private int scrollIndex = 0;
    /**
     * Forced odd in initPaints so that one row sits exactly in the middle; 3 stays 3, while 4
     * would become 5.
     */
    private int visibleCount = 3;   // 可见的Item数量
    private float textSize = 16;    // 文字大小

    private boolean circular = false;   // 是否循环滚动
    private ArrayList<WheelViewItem> items;

    private long downTime;          // 手指压下时间，用于计算抬起后View的滚动速度
    private float downTouchY;       // 手指最初触摸的Y坐标
    private float lastTouchY;       // 手指上次触摸的Y坐标
    /**
     * Scales fling distance in snapToItem, giving pixels of travel per pixel-per-millisecond of
     * finger speed; a 60 px drag over 200 ms with rate 120 adds 36 px.
     */
    private int rate = 120;
    /**
     * Both colors are resource ids resolved on each draw, so setTextColor and setLineColor expect
     * ids rather than ARGB values.
     */
    private int textColor = R.color.black_333333;
    private int lineColor = R.color.gray_eeeeee;

    /**
     * A value of -1 means no pending index. setCenterItem stores an index here, and onDraw turns
     * it into scrollOffset and resets it to -1.
     */
    private int centerItemIndex = -1;
    private int spareIndex = -1;
    /**
     * Incremented by addItem but not reset by clearItems; refreshItemCount(true) resyncs it with
     * the list size.
     */
    private int itemCount = 0;

    /**
     * While true, the next onDraw recomputes sizes, scroll bounds and the fade shader; relayout
     * sets it again.
     */
    public boolean needsLayout = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        scroller = new OverScroller(getContext());
        items = new ArrayList<>();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ClickUtils.spToPx(getContext(), textSize));
        textPaint.setTextAlign(Paint.Align.CENTER);
        fadePaint = new Paint();
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
    }

    public void addItem(String title, Object data) {
        items.add(new WheelViewItem(title, data));
        itemCount++;
    }

    /**
     * The title doubles as the item's data, so getCenterItem returns the string itself.
     */
    public void addItem(String title) {
        addItem(title, title);
    }

    public void clearItems() {
        items.clear();
    }

    public void setCircle(boolean circular) {
        this.circular = circular;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(ClickUtils.spToPx(getContext(), textSize));
        invalidate();
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void relayout() {
        needsLayout = true;
        invalidate();
    }

    // 测量布局相关
    private void measureLayout() {
        // Example with height 150, no padding, visibleCount 3 and 10 items. itemHeight is 50 and
        // contentHeight is 500. minScrollY is -(500 - 2*50) = -400, which puts item 9 in the
        // middle row. maxScrollY is 1*50 = 50, which puts item 0 in the middle row. The lines fall
        // at 50 and 100.
        if (!needsLayout) {
            return;
        }
        viewWidth = getWidth();
        centerX = viewWidth / 2;
        viewHeight = getHeight();
        itemHeight = (viewHeight - this.getPaddingTop() - this.getPaddingBottom()) / visibleCount;
        contentHeight =  itemCount * itemHeight;
        minScrollY = -(getRealHeight() - (visibleCount + 1) / 2 * itemHeight);
        maxScrollY = (visibleCount - 1) / 2 * itemHeight;

        selectedItemHeight = itemHeight;
        topLineY = (viewHeight - this.getPaddingTop() - this.getPaddingBottom()) / 2 + this.getPaddingTop() - selectedItemHeight / 2.0f;
        bottomLineY = (viewHeight - this.getPaddingTop() - this.getPaddingBottom()) / 2 + this.getPaddingTop() + selectedItemHeight / 2.0f;

        // -1 is 0xFFFFFFFF, opaque white, at the top and bottom edges. The gradient fades to
        // translucent white at each separator line and is fully transparent between the lines.
        // Each line position appears twice as a stop, so the change at the line is sharp.
        int fillerColor = -1;
        int fadeColor = 0x00ffffff | 0xaa000000;

        fadeShader = new LinearGradient(
                0, 0, 0, viewHeight,
                new int[]{fillerColor, fadeColor, 0x00ffffff, 0x00ffffff, fadeColor, fillerColor},
                new float[]{
                        0,
                        topLineY / viewHeight, topLineY / viewHeight,
                        bottomLineY / viewHeight, bottomLineY / viewHeight,
                        1.0f
                },
                Shader.TileMode.REPEAT);
        fadePaint.setShader(fadeShader);

        needsLayout = false;
    }

    @Override
    public void computeScroll() {
        // Copies the running animation's position into scrollOffset and redraws until the scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureLayout();

        // Converts a pending index into an offset. With index 4, visibleCount 3 and itemHeight 50,
        // the offset is -(4-1)*50 = -150, which puts item 3 in the top row and item 4 in the
        // middle.
        if (centerItemIndex >= 0) {
            scrollOffset = -(centerItemIndex - (visibleCount - 1) / 2) * itemHeight;
            centerItemIndex = -1;
        }
        // First row to draw. The cast applies before the division, so an offset of -170 with
        // itemHeight 50 gives 170/50 = 3.
        int i = (int) -scrollOffset / itemHeight;
        int j = 0;
        textPaint.setColor(getResources().getColor(textColor));
        // Draws visibleCount + 2 rows so that partly visible rows at both edges are covered while
        // scrolling.
        for (int k = i; k < visibleCount + i + 2; ++k) {
            float f = j * itemHeight;
            // Java's remainder keeps the sign. For offset -170, row 3 starts at -20, row 4 at 30
            // and row 5 at 80.
            float itemTop = scrollOffset % itemHeight + f;
            if (k >= 0 && k < itemCount) {
                canvas.drawText(items.get(k).text, centerX, getTextBaseline(textPaint, itemTop, itemHeight), textPaint);
            } else if (circular && itemCount > 0) {
                int index = k % itemCount;
                index = index < 0 ? index + itemCount : index;
                canvas.drawText(items.get(index).text, centerX, getTextBaseline(textPaint, itemTop, itemHeight), textPaint);
            }
            ++j;
        }

        // The lines reuse textPaint in the line color. The fade rectangle is drawn last so that it
        // covers the text outside the center band.
        textPaint.setColor(getResources().getColor(lineColor));
        canvas.drawLine(this.getPaddingLeft(), topLineY, viewWidth - this.getPaddingRight(), topLineY, textPaint);
        canvas.drawLine(this.getPaddingLeft(), bottomLineY, viewWidth - this.getPaddingRight(), bottomLineY, textPaint);
        fadePaint.setShader(fadeShader);
        canvas.drawRect(0, 0, viewWidth, viewHeight, fadePaint);
    }

    /**
     * Returns the current list size; with forceUpdate true it also replaces the counter that
     * drawing and bounds use.
     */
    public int refreshItemCount(boolean forceUpdate) {
        if (forceUpdate) {
            itemCount = items.size();
        }
        return items.size();
    }

    /**
     * 设置中心Item的索引。
     *
     * @param centerItemIndex 索引
     */
    public void setCenterItem(int centerItemIndex) {
        // An index outside [0, itemCount) is ignored, but the view is still redrawn.
        if (centerItemIndex >= 0 && centerItemIndex < itemCount)
            this.centerItemIndex = centerItemIndex;
        invalidate();
    }

    /**
     * Compares labels with equals and stops at the first match; when no label matches, the pending
     * index is left as it was.
     */
    public void setCenterItem(String centerItemTitle) {// 文字相同时取第一个匹配项
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (centerItemTitle.equals(items.get(i).text)) {
                centerItemIndex = i;
                invalidate();
                break;
            }
        }
    }

    /**
     * A pending index returns its data without being consumed. Otherwise the offset is rounded to
     * the nearest row, any animation is stopped and the index is derived from the offset. For
     * example, -170 has remainder -20 and rounds to -150, giving index 150/50 + 1 = 4; -180 has
     * remainder -30 and moves to -200, giving index 5.
     */
    public Object getCenterItem() {
        Object obj = null;
        if (centerItemIndex >= 0) {
            obj = items.get(centerItemIndex).data;
        } else {
            int reset = itemHeight > 0 ? (int) scrollOffset % itemHeight : 0;
            if (Math.abs(reset) > itemHeight / 2) {
                if (scrollOffset < 0) {
                    scrollOffset = scrollOffset - itemHeight - reset;
                } else {                                                 // 往下滚
                    scrollOffset = scrollOffset + itemHeight - reset;
                }
            } else {
                scrollOffset -= reset;  // 往上滚
            }
            scroller.forceFinished(true);
            invalidate();
            int index;
            // In linear mode, an offset past either bound maps to the last or first item instead
            // of computing an out-of-range index.
            if (!circular) {
                if (scrollOffset < minScrollY) {
                    index = itemCount - 1;
                } else if (scrollOffset > maxScrollY) {
                    index = 0;
                } else {
                    index = (int) (-scrollOffset / itemHeight + (visibleCount - 1) / 2);
                }
            } else {
                // Circular mode wraps the offset into [minScrollY, minScrollY + contentHeight).
                // With -400 and 500, an offset of 100 becomes -400, giving index 9, which matches
                // the wrapped row drawn in the middle.
                if (scrollOffset < minScrollY || scrollOffset >= maxScrollY) {
                    int off = (int) ((scrollOffset - minScrollY) % contentHeight);
                    off = off < 0 ? off + contentHeight : off;
                    scrollOffset = minScrollY + off;
                }
                index = (int) (-scrollOffset / itemHeight + (visibleCount - 1) / 2);
            }

            // An empty wheel yields null.
            obj = itemCount > 0 ? items.get(index).data : null;
        }
        return obj;
    }

    /**
     * Centers text vertically in a row: the result is the row's midpoint minus half of the font's
     * top+bottom, where top is negative.
     */
    private float getTextBaseline(Paint paint, float layoutY, float layoutHeight) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        return (2 * layoutY + layoutHeight - fontMetrics.bottom - fontMetrics.top) / 2;
    }

    private float getItemBaseline(int itemIndex) {
        float itemTop = itemIndex * itemHeight;
        float baseline = getTextBaseline(textPaint, itemTop, itemHeight);
        return baseline;
    }

    /**
     * Uses raw screen Y so that drag distance does not depend on the view's position. Returning
     * true for every event keeps the whole gesture here. ACTION_DOWN stops any fling so that the
     * drag starts from the current offset.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downTime = System.currentTimeMillis();
                lastTouchY = downTouchY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float touchY = event.getRawY();
                scrollBy(touchY - lastTouchY);
                lastTouchY = touchY;
                break;

            case MotionEvent.ACTION_UP:
                snapToItem();
                invalidate();
                break;

            default:
                break;
        }
        return true;
    }

    private class WheelViewItem {
        public String text;
        public Object data;

        public WheelViewItem(String text, Object data) {
            this.text = text;
            this.data = data;
        }
    }

    /**
     * Computes contentHeight lazily when it is still zero; measureLayout normally sets it first.
     */
    private int getRealHeight() {
        if (contentHeight == 0)
            contentHeight = itemCount * itemHeight;
        return contentHeight;
    }

    /**
     * In linear mode, an overshoot past either bound animates back to minScrollY or maxScrollY
     * over 400 ms. A gesture that is longer than 250 ms or shorter than half a row rounds to the
     * nearest row. Any other gesture is treated as a fling.
     */
    private void snapToItem() {
        if (!circular && scrollOffset < -(getRealHeight() - (visibleCount + 1) / 2 * itemHeight)) {
            scroller.startScroll(0, (int) scrollOffset, 0,
                    (visibleCount + 1) / 2 * itemHeight - getRealHeight() - (int) scrollOffset, 400);
        } else if (!circular && scrollOffset > (visibleCount - 1) / 2 * itemHeight) {
            scroller.startScroll(0, (int) scrollOffset, 0,
                    (visibleCount - 1) / 2 * itemHeight - (int) scrollOffset, 400);
        } else {
            long upTime = System.currentTimeMillis();
            if (upTime - downTime > 250 || Math.abs(lastTouchY - downTouchY) < itemHeight / 2) {

                // Rounds to the nearest row boundary. -170 scrolls by +20 to -150, -180 scrolls by
                // -20 to -200, and 40 scrolls by +10 to 50.
                int reset = (int) scrollOffset % itemHeight;
                if (Math.abs(reset) > itemHeight / 2) {
                    if (scrollOffset < 0) {
                        scroller.startScroll(0, (int) scrollOffset, 0, -itemHeight - reset);
                    } else {                                                 // 往下滚
                        scroller.startScroll(0, (int) scrollOffset, 0, itemHeight - reset);
                    }
                } else {
                    scroller.startScroll(0, (int) scrollOffset, 0, -reset);  // 往上滚
                }
            } else {
                // 根据滑动速度计算滚动终点，并对齐到Item
                int targetScrollOffset = (int) (scrollOffset + rate * (lastTouchY - downTouchY) / (upTime - downTime));
                // Integer division truncates toward zero to align to a row. A drag of -100 px over
                // 200 ms from offset -100 with rate 120 targets -160, which aligns to -150.
                targetScrollOffset = targetScrollOffset / itemHeight * itemHeight;
                if (!circular) {
                    if (targetScrollOffset < minScrollY) {
                        targetScrollOffset = minScrollY;
                    } else if (targetScrollOffset > maxScrollY) {
                        targetScrollOffset = maxScrollY;
                    }        // 最终的滚动值
                }
                // Animates from the current offset to the aligned target over 400 ms;
                // computeScroll feeds the positions back.
                scroller.startScroll(0, (int) scrollOffset, 0, (int) (targetScrollOffset - scrollOffset), 400);
            }
        }
    }

    /**
     * Moves by the raw finger delta with no bounds check; snapToItem brings the offset back into
     * range on lift.
     */
    private void scrollBy(float scrollDelta) {
        scrollOffset += scrollDelta;
        invalidate();
    }
}
