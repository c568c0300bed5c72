/*
 * Inserts fixed gaps between RecyclerView items and fills those gaps with one color, for grid,
 * horizontal list and vertical list layouts. During layout, getItemOffsets runs for each child. It
 * reserves a gap on the left or top of each item outside the first column or row, and stores the
 * item's adapter position in the view's tag. For grids it also caches the span count and the last
 * row's group index in fields. onDraw then reads those tags and fields to paint rectangles into
 * the reserved gaps, so it depends on getItemOffsets having already run for every child it draws.
 */
package com.lantadex.huiyi.devices.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class GridDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private Paint paint;
    private static final String TAG = "SpaceItemDecoration";
    /**
     * Span group (row) index of the last adapter item, recomputed on every getItemOffsets call;
     * drawGridDividers skips the strip below any child in this row so nothing is painted under the
     * final row.
     */
    private int lastGroupIndex;
    /**
     * Cached by getItemOffsets; drawGridDividers compares span sizes against this field rather
     * than its own local copy.
     */
    private int spanCount;

    /**
     * spacing is in pixels and serves as both the reserved offset and the thickness of each
     * painted strip; color fills those strips.
     */
    public GridDecoration(int spacing, int color) {
        super();
        this.spacing = spacing;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or
        // grids would take the list branch.
        if (layoutManager instanceof GridLayoutManager) {
            drawGridDividers(c, parent);

        } else if (layoutManager instanceof LinearLayoutManager){
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                drawLeftDividers(c, parent);
            } else {
                drawBottomDividers(c, parent);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // The adapter position is kept in the tag because the draw helpers cast getTag() back to
        // int to decide which strips to paint.
        view.setTag(childAdapterPosition);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        //grid
        if (layoutManager instanceof GridLayoutManager) {

            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            spanCount = gridLayoutManager.getSpanCount();

            // With 7 items and spanCount 3, all span size 1, item 6 falls in group 2, so row 2 is
            // the last group.
            lastGroupIndex = spanSizeLookup.getSpanGroupIndex(parent.getAdapter().getItemCount() - 1, spanCount);
            int spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
            int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount);
            int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(childAdapterPosition, spanCount);
            Log.d(TAG, "getItemOffsets: spanIndex:"+spanIndex);

            // Example with spanCount 3: item 4 has spanIndex 1 and group 1, so it gets a left and
            // a top gap; item 0 gets neither. Full-width items never get a left gap.
            if (spanSize < spanCount && spanIndex != 0) {
                outRect.left = spacing;
            }

            if (spanGroupIndex != 0) {
                outRect.top = spacing;
            }

        } else if (layoutManager instanceof LinearLayoutManager) {

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            // Only the first item has no leading gap, so gaps fall strictly between items.
            if (childAdapterPosition != 0) {
                int orientation = linearLayoutManager.getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    outRect.left = spacing;
                } else {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * 画list型的bottom divider
     */
    private void drawBottomDividers(Canvas c, RecyclerView parent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);

            // Holds the adapter position set in getItemOffsets, not the child's index among
            // visible views.
            int tag = (int) childAt.getTag();
            //最后一项不画
            if (tag == layoutManager.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // The strip starts at the child's outer bottom edge and is spacing tall, filling the
            // top gap reserved for the next item.
            int top = (childAt.getBottom() + params.bottomMargin);
            int bottom = top + spacing;
            int left = childAt.getLeft() - params.leftMargin;
            int right = childAt.getRight() + params.rightMargin;

            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 画horizontal list的left divider
     */
    private void drawLeftDividers(Canvas c, RecyclerView parent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);

            int tag = (int) childAt.getTag();
            //第一项不画
            if (tag == 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            int top = (childAt.getTop()- params.topMargin);
            int bottom = childAt.getBottom() + params.bottomMargin;
            // The strip ends at the child's outer left edge and extends spacing to the left, into
            // the gap reserved by getItemOffsets.
            int right = childAt.getLeft() - params.leftMargin;
            int left = right - spacing;

            c.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawGridDividers(Canvas c, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = parent.getChildAt(i);
            final int childPosition = (int) childAt.getTag();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            final int groupIndex = spanSizeLookup.getSpanGroupIndex(childPosition, spanCount);
            final int spanSize = spanSizeLookup.getSpanSize(childPosition);
            int spanIndex = spanSizeLookup.getSpanIndex(childPosition, spanCount);

            /**
             * 横向距离
             */
            if (groupIndex < lastGroupIndex) {
                // we only draw horizontal dividers for non-last groups
                int top = (childAt.getBottom() + params.bottomMargin);
                // Horizontal strip below the child, filling the top gap of the next row; only rows
                // before lastGroupIndex get one.
                int bottom = top + spacing;
                int left = childAt.getLeft() - params.leftMargin;
                int right = childAt.getRight() + params.rightMargin;

                // The extra spacing on the right also covers the corner where this strip meets the
                // vertical gap of the next column.
                c.drawRect(left, top, right + spacing, bottom, paint);
            }
            /**
             * 竖向距离
             */
            if (spanSize != this.spanCount && spanIndex !=0) {
                // Vertical strip left of any child that is not full-width and not in the first
                // column, matching the left offset set in getItemOffsets.
                int top = (childAt.getTop() - params.topMargin);
                int bottom = childAt.getBottom() + params.bottomMargin;
                int right = childAt.getLeft() - params.leftMargin;
                int left = right - spacing;

                // left + spacing equals right, so the rectangle is exactly spacing wide.
                c.drawRect(left, top, left + spacing, bottom, paint);
            }
        }
    }
}
