// Stand-in for rvdivider (com.crazysunj.rvdivider), not served by Maven Central: draws the lines
// between the cells of a RecyclerView grid, the lines kept short of the grid's edges by margins.
package com.crazysunj.rvdivider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int span;
    private final int dividerWidth;
    private final int marginLeft;
    private final int marginTop;
    private final int marginRight;
    private final int marginBottom;

    private GridDividerItemDecoration(Builder builder) {
        paint.setColor(builder.dividerColor);
        span = builder.span;
        dividerWidth = builder.dividerWidth;
        marginLeft = builder.marginLeft;
        marginTop = builder.marginTop;
        marginRight = builder.marginRight;
        marginBottom = builder.marginBottom;
    }

    /**
     * Below each cell that has a row under it: a line from marginLeft (first column) to
     * marginRight (last column); right of each cell that has a cell beside it: a line from
     * marginTop (first row) to marginBottom (last row).
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        int rows = (count + span - 1) / span;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int column = position % span;
            int row = position / span;
            if (row < rows - 1) {
                int left = child.getLeft() + (column == 0 ? marginLeft : 0);
                int right = child.getRight() - (column == span - 1 ? marginRight : 0);
                c.drawRect(left, child.getBottom() - dividerWidth, right, child.getBottom(), paint);
            }
            if (column < span - 1 && position + 1 < count) {
                int top = child.getTop() + (row == 0 ? marginTop : 0);
                int bottom = child.getBottom() - (row == rows - 1 ? marginBottom : 0);
                c.drawRect(child.getRight() - dividerWidth, top, child.getRight(), bottom, paint);
            }
        }
    }

    public static class Builder {
        private int span = 1;
        private int dividerColor = Color.LTGRAY;
        private int dividerWidth = 1;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;

        /** The grid's column count. */
        public Builder setSpan(int span) {
            this.span = span;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** The lines' thickness in px. */
        public Builder setDividerWidth(int dividerWidth) {
            this.dividerWidth = dividerWidth;
            return this;
        }

        public Builder setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder setMarginRight(int marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public Builder setMarginBottom(int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public GridDividerItemDecoration build() {
            return new GridDividerItemDecoration(this);
        }
    }
}
