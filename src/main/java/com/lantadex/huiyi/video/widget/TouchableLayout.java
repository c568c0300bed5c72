/*
 * A FrameLayout that lets the user drag its remote view, the MoveableLayout with id
 * user_remote_views, snaps it back inside a margin when released, and reports a tap through
 * OnCheckClickListener. The child's touch listener records the child as movingLayout on press,
 * without consuming the event. The layout's intercept and touch handlers then pass positions to
 * startMove, moveTo and resetTouchOffset, and clear movingLayout when the gesture ends. clicked
 * stays true unless the finger goes past the touch slop. movable switches off pinning, dragging
 * and snapping, while taps are still reported.
 */
package com.lantadex.huiyi.video.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;

public class TouchableLayout extends FrameLayout {
    private MoveableLayout movingLayout;
    View remoteView;
    /**
     * This is the gap kept between the dragged view and the layout's edges, 16dp.
     */
    private int margin = ClickUtils.dpToPx(getContext(), 16);
    boolean clicked = true;
    boolean movable = true;
    private OnCheckClickListener clickListener;
    private int touchSlop = ViewConfiguration.getTouchSlop();
    private PointF downPoint = new PointF();


    public interface OnCheckClickListener {
        void onCheck(View view);
    }

    public TouchableLayout(Context context) {
        super(context);
    }

    public TouchableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a MoveableLayout with this id; otherwise the cast or the
        // listener call fails when inflation finishes.
        remoteView = (MoveableLayout) findViewById(R.id.user_remote_views);
        remoteView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        movingLayout = (MoveableLayout) remoteView;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        movingLayout = null;
                        break;
                }
                // Returning false leaves the event to the child's own handling and then to this
                // layout's onTouchEvent.
                return false;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (movable) {
            // The remote view is pinned to the top-right corner on every layout pass. For example,
            // width 1080, child width 300 and margin 48 give left 732 and top 48.
            int left = getWidth() - remoteView.getWidth() - margin;
            int top = margin;
            remoteView.layout(left, top, left + remoteView.getWidth(), top + remoteView.getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        System.out.println("onInterceptTouchEvent event = " + event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a press the intercept runs before the child's listener, so this acts only
                // when movingLayout is still set from earlier.
                if (movingLayout != null) movingLayout.startMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (movingLayout != null) {
                    movingLayout.resetTouchOffset();
                    movingLayout = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (movable) {
                    if (movingLayout != null) {
                        movingLayout.moveTo(event.getX(), event.getY());
                    }
                }
                break;
        }
        // Once a drag target is set, the layout takes the rest of the gesture away from the child.
        return movingLayout != null ? true : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.out.println("event = " + event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (movingLayout != null) {
                    movingLayout.startMove(event.getX(), event.getY());
                    clicked = true;
                    downPoint.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (movingLayout != null) {
                    movingLayout.resetTouchOffset();
                    invalidate();
                    if (movable) {
                        // The view's x includes any translation. The position is clamped into
                        // [margin, size - child - margin] on each axis: with the numbers above,
                        // 800 becomes 732 and 10 becomes 48. animateTo then slides the view there
                        // over 300 ms.
                        int finalX = (int) com.nineoldandroids.view.ViewHelper.getX(movingLayout);
                        int finalY = (int) com.nineoldandroids.view.ViewHelper.getY(movingLayout);
                        if (finalX > getWidth() - movingLayout.getWidth() - margin) {
                            finalX = getWidth() - movingLayout.getWidth() - margin;
                        } else if (finalX < margin) {
                            finalX = margin;
                        }
                        if (finalY > getHeight() - movingLayout.getHeight() - margin) {
                            finalY = getHeight() - movingLayout.getHeight() - margin;
                        } else if (finalY < margin) {
                            finalY = margin;
                        }
                        movingLayout.animateTo(finalX, finalY);
                    }

                    // clicked stays true from the down until the finger moves beyond the touch
                    // slop from the down point.
                    if (clicked) {
                        Log.d("CLICK", "----"+clicked);
                        if (clickListener != null)  {
                            // movingLayout is cleared below before the runnable runs
                            final MoveableLayout clickedLayout = movingLayout;
                            // Posting runs the listener after the current touch handling has
                            // finished.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    clickListener.onCheck(clickedLayout);
                                }
                            });
                        }
                    }
                    movingLayout = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (movingLayout != null) {
                    movingLayout.resetTouchOffset();
                    movingLayout = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (movable) {
                    if (movingLayout != null) {
                        movingLayout.moveTo(event.getX(), event.getY());
                        // This is the distance from the press point; for example, a move of 6 by 8
                        // is 10, which past a slop of 8 means the gesture is no longer a tap.
                        double distance = Math.sqrt(Math.pow(downPoint.x - event.getX(), 2) + Math.pow(downPoint.y - event.getY(), 2));
                        if (distance > touchSlop) {
                            clicked = false;
                        }
                        // downPoint stays at the down point, so the slop applies to the total
                        // distance from the down, as in the non-movable branch.
                    }
                    invalidate();
                } else {
                    // When dragging is off, the same slop test still decides whether the release
                    // counts as a tap.
                    double distance = Math.sqrt(Math.pow(downPoint.x - event.getX(), 2) + Math.pow(downPoint.y - event.getY(), 2));
                    if (distance > touchSlop) {
                        clicked = false;
                    }
                }
                break;
        }
        // Returning true for every event, even when nothing is being dragged, keeps all later
        // events of the gesture coming here.
        return true;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.clickListener = listener;
    }

    public boolean isChildMovable() {
        return movable;
    }

    /**
     * Passing false stops the pinning in onLayout, the drag moves and the snap on release, but
     * taps are still reported.
     */
    public void setChildMovealbe(boolean movable) {
        this.movable = movable;
    }
}
