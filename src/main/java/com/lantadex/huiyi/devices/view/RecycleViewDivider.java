/*
 * Draws a line after every child of a RecyclerView. getItemOffsets reserves dividerSize pixels
 * below each item in a vertical list, or to its right in a horizontal one, and onDraw fills that
 * gap for each attached child. The line comes from a Drawable (the theme's listDivider, or a
 * resource), from a solid-colour Paint, or from both, because the colour constructor keeps the
 * theme drawable set by the two-argument constructor. Every constructor runs the orientation
 * check, so orientation is always LinearLayoutManager.VERTICAL or HORIZONTAL.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description:RecycleView下划线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * The single theme attribute read by the two-argument constructor; it is index 0 of the
     * TypedArray that constructor obtains.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};


    public static final int ORIENTATION_BOTH=2;//横向+纵向
    private int orientation;
    private Drawable divider;
    /**
     * Thickness in pixels of both the reserved gap and the drawn line. The theme-divider
     * constructor keeps 2 whatever the drawable's own size.
     */
    private int dividerSize=2;//divider高度
    /**
     * Non-null only after the colour constructor; onDraw then fills each gap with a rectangle in
     * this colour.
     */
    private Paint paint;//如果设置了Color属性，用画笔画出线

    /**
     * Default divider will be used
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Accepts only HORIZONTAL (0) and VERTICAL (1); any other value throws, ORIENTATION_BOTH
        // (2) included.
        if (orientation != LinearLayoutManager.VERTICAL && orientation !=LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray array =context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        // The TypedArray is handed back once index 0 has been read, so it must not be touched
        // after this call.
        array.recycle();
    }

    /**
     * Custom divider will be used
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        // The offset follows the drawable's intrinsic height, or its width for horizontal lists; a
        // drawable with no intrinsic size reports -1 and keeps the default size.
        int size = orientation == LinearLayoutManager.HORIZONTAL
                ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        if (size >= 0) {
            dividerSize = size;
        }
    }

    /**
     * Custom divider will be used
     */
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        // Chains through the theme-divider constructor first, so divider can still be non-null,
        // and onDraw then paints both the drawable and the colour rectangle.
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }



    // 设置items的偏移量
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(orientation == LinearLayoutManager.VERTICAL) {
            // For a vertical list only the bottom inset is set. With dividerSize 2, every child
            // gets 2 px below it, the last one included.
            outRect.set(0, 0, 0, dividerSize);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else if(orientation == ORIENTATION_BOTH) {
            outRect.set(0, 0, 0, dividerSize);
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    // 把item留出来的位置，进行填充，可以进行一些绘制，比如分频线，两端竖线等
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if(orientation == LinearLayoutManager.VERTICAL) {//纵向滚动
            drawVertical(c, parent);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {//横向滚动
            drawHorizontal(c, parent);
        } else if(orientation == ORIENTATION_BOTH) {
            drawVertical(c, parent);
            drawHorizontal(c, parent);
        }
    }

    // vertical 是一排一排从上到下排列的，分割线宽度是parent去掉左右padding后的宽度
    //分割线画在每个child的底部
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left,top,right,bottom;

        final int parentLeft =parent.getPaddingLeft();
        final int parentRight =parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Only attached children are visited, so lines are drawn for laid-out rows only.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            left=parentLeft;//left对应parent的左边
            // The band starts below the child's bottom margin. A child bottom of 100, a
            // bottomMargin of 8 and a dividerSize of 2 give a band from 108 to 110 across the
            // padded width.
            top= child.getBottom() + params.bottomMargin;
            right =parentRight;
            bottom=top+dividerSize;

            // 如果用draw
            if (divider != null) {
                divider.setBounds(left,top,right,bottom);
                divider.draw(c);
            }

            // 如果用画笔
            if (paint != null) {
                // Drawn after the drawable, so when both are present this rectangle covers it.
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left,top,right,bottom;

        final int parentTop=parent.getPaddingTop();//parentTop,parentBottom是rv去掉padding后的上下边界
        final int parentBottom=parent.getMeasuredHeight() - parent.getPaddingBottom();//这是rv除去自身padding的高度，即可以画的高度

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical: a band dividerSize wide starts right of the child's right
            // margin and spans the parent's padded height.
            left = child.getRight() + params.rightMargin;//每一个child的最右边加上右margin，就是分割线的左边
            right = left+dividerSize;

            top = parentTop;//高度占满rv可画的区域
            bottom =parentBottom;

            // 如果用draw
            if (divider != null) {
                divider.setBounds(left,top,right,bottom);
                divider.draw(c);
            }

            // 如果用画笔
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
