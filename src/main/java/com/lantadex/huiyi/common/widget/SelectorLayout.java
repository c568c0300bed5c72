/*
 * Single-choice row of child views: select(i) stores the index, marks every leaf view inside child
 * i selected and marks every leaf in the other children unselected. After inflation, each child
 * gets a tracked click handler that selects it and then tells the listener, and index 0 is
 * selected. Calling select() directly does not notify the listener.
 */
package com.lantadex.huiyi.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lantadex.huiyi.common.tracking.SpmFactory;

public class SelectorLayout extends LinearLayout {
    private int selectedIndex;

    private OnSelectChangedListener listener;

    public interface OnSelectChangedListener {
        void onSelectChanged(View child, int selectedIndex);
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    public SelectorLayout(Context context) {
        this(context, null);
    }

    public SelectorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An index outside 0..childCount-1 is still stored but leaves every child unselected.
     */
    public void select(int which) {
        this.selectedIndex = which;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            setSelectedRecursive(child, which == i);
        }
    }

    public int getCurrentSelected() {
        return selectedIndex;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation get a handler; the tracking id is 1-based, so the
        // third child (i = 2) is tagged android.tabBar.item.3.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            SpmFactory.createViewSpm()
                    .setSpm(String.format("android.tabBar.item.%d", i + 1))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            select(index);
                            if (listener != null) {
                                listener.onSelectChanged(v, index);
                            }
                        }
                    })
                    .bindTo(getChildAt(i));
        }
        select(0);
    }

    /**
     * Only leaf views get setSelected; a ViewGroup passes the flag down without changing its own
     * selected state.
     */
    private void setSelectedRecursive(View v, boolean s) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                setSelectedRecursive(g.getChildAt(i), s);
            }
        } else {
            v.setSelected(s);
        }
    }
}
