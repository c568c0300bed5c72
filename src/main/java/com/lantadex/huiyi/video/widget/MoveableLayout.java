/*
 * A LinearLayout that a parent can drag, animate, and switch between the parent's full size and
 * its own first laid-out size, by shifting its own bounds with offsetLeftAndRight and
 * offsetTopAndBottom. A drag runs startMove, then moveTo for each position, then resetTouchOffset.
 * The touch offsets are -1 when no drag is in progress. positionX and positionY follow every move,
 * so expand can save where the view was and restore can put it back. The single animator is
 * cancelled whenever a new drag, a new target, expand or restore takes over.
 */
package com.lantadex.huiyi.video.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

public class MoveableLayout extends LinearLayout {

    /**
     * -1 in both offsets marks that no drag has started, and moveTo then starts one from its first
     * point.
     */
    private float touchOffsetX = -1;
    private float touchOffsetY = -1;

    private int savedX;
    private int savedY;
    private int originalWidth;
    private int originalHeight;
    private float positionX;
    private float positionY;
    private ValueAnimator animator;

    public MoveableLayout(Context context) {
        super(context);
    }

    public MoveableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * x and y are in the parent's coordinates. For example, left 100 and a touch at x 130 give
     * touchOffsetX 30, which keeps the same spot under the finger.
     */
    void startMove(float x, float y) {
        cancelAnimator();
        touchOffsetX = x - getLeft();
        touchOffsetY = y - getTop();
        Log.i("MOVE", "touchx:" + x + ",touchY:" + y  + ",registration x:" + touchOffsetX + ",registration y:" + touchOffsetY);
        Log.i("MOVE", "getLeft:" + getLeft() + ",getTop:" + getTop());
    }

    void moveTo(float x, float y) {
        if (touchOffsetX == -1 && touchOffsetY == -1) {
            startMove(x, y);
        }

        // Continuing the example, a move to x 180 gives left 150, so the view is shifted by 50.
        int left = (int) (x - touchOffsetX);
        int top = (int) (y - touchOffsetY);

        offsetLeftAndRight(left - getLeft());
        offsetTopAndBottom(top - getTop());
        positionX = getLeft();
        positionY = getTop();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only the first nonzero measured size is kept, so later full-size layouts after expand
        // don't overwrite the size that restore returns to.
        if (originalWidth == 0) {
            originalWidth = getMeasuredWidth();
        }
        if (originalHeight == 0) {
            originalHeight = getMeasuredHeight();
        }
    }

    public void resetTouchOffset (){
        touchOffsetX = -1;
        touchOffsetY = -1;
    }


    public void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateTo(final int x2, final int y2){
        final int startX = getLeft();
        final int startY = getTop();
        if (animator == null){
            animator = new ValueAnimator();
        } else {
            if (animator.isRunning()){
                animator.cancel();
            }
        }
        // One animator is reused; its update listeners are cleared so that only the newest target
        // drives it.
        animator.setFloatValues(0f, 1f);
        animator.setDuration(300);
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The position is interpolated linearly from the start corner. For example, startX
                // 10, x2 110 and value 0.5 give x 60, and value 1 lands exactly on the target.
                int x = (int) (startX + (x2 - startX) * value);
                int y = (int) (startY + (y2 - startY) * value);

                offsetLeftAndRight(x - getLeft());
                offsetTopAndBottom(y - getTop());
                positionX = getLeft();
                positionY = getTop();
                // The animation stops once the view has been removed from its parent.
                if (getParent() == null) animation.cancel();
                invalidate();
            }
        });
        animator.start();
    }

    public void expand() {
        if (animator != null && animator.isRunning()) animator.cancel();
        // The view must be attached to a ViewGroup parent that has been measured; the parent's
        // size becomes this view's width and height.
        ViewGroup parent = (ViewGroup) getParent();
        int parentWidth = parent.getMeasuredWidth();
        int parentHeight = parent.getMeasuredHeight();

        getLayoutParams().width = parentWidth;
        getLayoutParams().height = parentHeight;

        // The current position is saved before resizing so that restore can return to it.
        savedX = (int) positionX;
        savedY = (int) positionY;
        requestLayout();
    }

    public void restore() {
        if (animator != null && animator.isRunning()) animator.cancel();
        getLayoutParams().width = originalWidth;
        getLayoutParams().height = originalHeight;
        requestLayout();
        // The saved corner is applied right after the layout request, without waiting for the new
        // size to be laid out.
        offsetLeftAndRight(savedX - getLeft());
        offsetTopAndBottom(savedY - getTop());
        positionX = getLeft();
        positionY = getTop();
        invalidate();
    }

}
