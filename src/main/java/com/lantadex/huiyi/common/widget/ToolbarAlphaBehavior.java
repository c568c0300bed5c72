/*
 * Coordinator behavior that fades a CustomToolBar's background in as content scrolls. Each nested
 * scroll adds the consumed vertical pixels to a running offset, and updateAlpha maps that offset
 * onto 0..255 between 0 and the h370 dimension minus the toolbar height. Every nested scroll is
 * accepted, and the child must be a CustomToolBar or the casts fail.
 */
package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lantadex.huiyi.R;

/**
 * Behavior changing {@link CustomToolBar} background alpha according to y scrolling information.
 */

public class ToolbarAlphaBehavior extends CoordinatorLayout.Behavior {
    private static final String TAG = "ToolbarAlphaBehavior";

    /**
     * Running total of consumed vertical scroll, kept across scroll gestures for the life of this
     * behavior instance.
     */
    private int offset = 0;
    private int startOffset = 0;
    private int endOffset = 0;


    @Override
    public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        updateAlpha(parent,(CustomToolBar)child,target,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return shouldStartScroll(parent,(CustomToolBar)child,directTargetChild,target,nestedScrollAxes);
    }

    public ToolbarAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean shouldStartScroll(CoordinatorLayout parent, CustomToolBar child, View directTargetChild, View target, int nestedScrollAxes) {
        return true;
    }

    public void updateAlpha(CoordinatorLayout parent, CustomToolBar child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        startOffset = 0;
        // Recomputed on each call, so a change in toolbar height takes effect on the next scroll.
        endOffset = child.getResources().getDimensionPixelOffset(R.dimen.h370) - child.getHeight();

        //计算 offset 值
        offset += dyConsumed;

        Log.d(TAG,"startOffset:" + startOffset
                +"-offset:" + offset
                +"-endOffset:" +endOffset);

        if (offset <= startOffset){
            child.getBackground().setAlpha(0);
        }else if (offset > startOffset && offset < endOffset){
            //根据公式 计算 alpha 值
            float fraction = offset - startOffset;
            // Linear fade: with endOffset 200 and offset 50, 50 / 200 * 255 = 63.75, rounded to
            // 64; an offset at or past 200 gives full opacity.
            int alpha = Math.round(fraction / endOffset * 255);
            child.getBackground().setAlpha(alpha);
        }else if (offset >= endOffset){
            child.getBackground().setAlpha(255);
        }
    }
}
