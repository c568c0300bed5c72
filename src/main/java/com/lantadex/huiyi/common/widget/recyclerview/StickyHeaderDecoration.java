/*
 * Reserves space above the first row of each header group and draws that group's header into it,
 * plus a pinned header for the topmost visible row. getItemOffsets and onDrawOver both ask the
 * adapter for header ids row by row. getHeader creates, binds, measures and lays out a holder the
 * first time an id is needed. It then keeps that holder in headerCache, so later rows with the
 * same id reuse the same bound view until clearHeaderCache empties the map.
 */
package com.lantadex.huiyi.common.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the header of each row group (see HeaderAdapter) above the group's first row, and keeps
 * the header of the group at the top of the list pinned until the next header pushes it up.
 * Header views are built once per header id and cached; clearHeaderCache drops them after the
 * data changes.
 */
@SuppressWarnings("unchecked")
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter return value for rows without a header; such rows get no offset and are skipped when
     * drawing.
     */
    public static final long NO_HEADER_ID = -1L;

    private final HeaderAdapter adapter;
    /**
     * Keyed by header id, not position: every row of a group shares one holder, bound with the
     * position of whichever row asked for it first.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    public StickyHeaderDecoration(HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Needed after data changes, because getHeader binds only when an id is missing, so a cached
     * header would keep its old content.
     */
    public void clearHeaderCache() {
        headerCache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION rows, such as views being removed, get no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && showHeaderAbove(position)) {
            // getHeader lays the header out when creating it, so getHeight already holds the
            // measured height on first use.
            outRect.set(0, getHeader(parent, position).itemView.getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasHeader(position)) {
                continue;
            }
            // The first visible row carries the pinned header; other rows only when a group starts.
            if (layoutPos == 0 || showHeaderAbove(position)) {
                View header = getHeader(parent, position).itemView;
                int top = getHeaderTop(parent, child, header, position, layoutPos);
                canvas.save();
                // The header was laid out at 0,0 in getHeader, so this translation alone places it
                // at the row's left edge and computed top.
                canvas.translate(child.getLeft(), top);
                header.draw(canvas);
                canvas.restore();
            }
        }
    }

    private boolean hasHeader(int position) {
        return adapter.getHeaderId(position) != NO_HEADER_ID;
    }

    private boolean showHeaderAbove(int position) {
        // Example: ids 5,5,7 give group starts at positions 0 and 2 but not at 1.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            // Bound only once per id, with this row's position.
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            // The width is exactly the list's width; the height is unspecified so the header can
            // take its own content height.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            // getChildMeasureSpec subtracts the list's padding; a header with no layout params is
            // sized as match_parent wide and wrap_content tall.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
            header.measure(childWidth, childHeight);
            // Laid out at the origin; drawing positions it by translating the canvas.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerCache.put(key, holder);
        }
        return holder;
    }

    /**
     * Above its row; the pinned header stays at the top, moved up by the next group's header when
     * that one reaches it.
     */
    private int getHeaderTop(RecyclerView parent, View child, View header, int position, int layoutPos) {
        int headerHeight = header.getHeight();
        // By default the header sits right above its row; getY includes any translation of the
        // row.
        int top = (int) child.getY() - headerHeight;
        if (layoutPos == 0) {
            long currentId = adapter.getHeaderId(position);
            // Looks down the visible rows for the first one that belongs to another group and has
            // a header.
            for (int i = 1; i < parent.getChildCount(); i++) {
                View next = parent.getChildAt(i);
                int nextPosition = parent.getChildAdapterPosition(next);
                if (nextPosition == RecyclerView.NO_POSITION) {
                    continue;
                }
                long nextId = adapter.getHeaderId(nextPosition);
                if (nextId != currentId && nextId != NO_HEADER_ID) {
                    // Example: a 40px pinned header and a next row at y=70 whose own header is
                    // 40px give 70 - 80 = -10, so the pinned header is drawn 10px above the top.
                    int offset = (int) next.getY() - (headerHeight + getHeader(parent, nextPosition).itemView.getHeight());
                    if (offset < 0) {
                        return offset;
                    }
                    // Only the nearest other group can push; if it is still far enough away, the
                    // pinned header stays put.
                    break;
                }
            }
            // Clamped to the top even when its row has partly scrolled off, which is what keeps it
            // pinned.
            top = Math.max(0, top);
        }
        return top;
    }
}
