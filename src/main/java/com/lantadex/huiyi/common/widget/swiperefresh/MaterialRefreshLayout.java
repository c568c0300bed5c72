/*
 * Turns a downward pull on the content into a translation of the content and of a spinner added
 * above it. On release it either enters the refresh state or springs back. onInterceptTouchEvent
 * watches each gesture while the child handles it, and takes it over once the finger moves down
 * past the touch slop with the content at its top; onTouchEvent then drives the offset. dragging
 * and refreshing are shared between both handlers. While refreshing, all touches go to the content
 * until finishRefresh.
 */
package com.lantadex.huiyi.common.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull to refresh around one content view (the first child in the layout). When the content
 * cannot scroll up, a pull down moves it down and shows a progress indicator above it; released
 * past the indicator's height the layout stays in the refreshing state and calls
 * MaterialRefreshListener.onRefresh, until finishRefresh.
 */
public class MaterialRefreshLayout extends FrameLayout {

    /**
     * Downward movement up to this many pixels is not treated as a pull.
     */
    private final int touchSlop;
    /**
     * Release threshold, and also the offset held while refreshing.
     */
    private final int headerHeight;
    /**
     * Cap on the content's offset during a drag.
     */
    private final int maxDragDistance;

    private View content;
    private ProgressBar header;

    private MaterialRefreshListener listener;
    private ChildScrollCallback childScrollCallback;

    private float downY;
    private boolean dragging;
    private boolean refreshing;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(56);
        maxDragDistance = dp(120);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the first inflated child; the spinner is added after it so it draws on
        // top.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        header = new ProgressBar(getContext());
        header.setIndeterminate(true);
        header.setVisibility(GONE);
        int size = dp(36);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // Centres the 36dp spinner in the 56dp header band: (56 - 36) / 2 gives a 10dp margin.
        params.topMargin = (headerHeight - size) / 2;
        addView(header, params);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Decides whether the content can still scroll up (instead of asking the content view). */
    public void setNeedInterceptListener(ChildScrollCallback childScrollCallback) {
        this.childScrollCallback = childScrollCallback;
    }

    public boolean canChildScrollUp() {
        if (childScrollCallback != null) {
            return childScrollCallback.canChildScrollUp();
        }
        // Direction -1 asks about scrolling up; with no content this is false.
        return content != null && content.canScrollVertically(-1);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing state, as after a pull; the caller loads the data itself. */
    public void autoRefresh() {
        // Unlike a pull release, this does not call onRefresh.
        refreshing = true;
        applyOffset(headerHeight);
    }

    /** Ends the refreshing state and moves the content back. */
    public void finishRefresh() {
        // onFinish fires only if a refresh was in progress, so repeated calls notify once.
        boolean wasRefreshing = refreshing;
        refreshing = false;
        dragging = false;
        applyOffset(0);
        if (wasRefreshing && listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once dragging is set, returning true takes the rest of the gesture away from the
                // child.
                if (!dragging && ev.getY() - downY > touchSlop && !canChildScrollUp()) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // The layout claims the gesture only when the content is at its top, so a touch
                // that no child consumed can still become a pull.
                return !canChildScrollUp();
            case MotionEvent.ACTION_MOVE:
                // Subtracting the slop makes the offset start near zero when the drag begins
                // instead of jumping.
                float distance = ev.getY() - downY - touchSlop;
                if (!dragging && distance > 0 && !canChildScrollUp()) {
                    startDrag();
                }
                if (dragging) {
                    // Half the finger travel, clamped to 0..maxDragDistance. Example: with a 16px
                    // slop and a 200px move, distance is 184 and the offset is 92px.
                    applyOffset(Math.min(Math.max(0, distance / 2), maxDragDistance));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Decided from the offset at release: at least headerHeight means refresh.
                    boolean refresh = content.getTranslationY() >= headerHeight;
                    if (listener != null) {
                        listener.onPullEnd();
                    }
                    if (refresh) {
                        // Set before onRefresh, so isRefreshing is true inside the callback and a
                        // finishRefresh called from it takes effect.
                        refreshing = true;
                        applyOffset(headerHeight);
                        if (listener != null) {
                            listener.onRefresh(this);
                        }
                    } else {
                        applyOffset(0);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private void startDrag() {
        dragging = true;
        if (listener != null) {
            listener.onPullStart();
        }
    }

    private void applyOffset(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : GONE);
            // Alpha grows linearly with the offset and reaches 1 at headerHeight; half-way it is
            // 0.5.
            header.setAlpha(Math.min(1f, offset / headerHeight));
            // The spinner moves with the content, headerHeight above it: off the top at offset 0,
            // at its margin position at headerHeight.
            header.setTranslationY(offset - headerHeight);
        }
    }
}
