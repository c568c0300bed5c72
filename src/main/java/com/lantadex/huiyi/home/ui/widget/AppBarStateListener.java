/*
 * Maps AppBarLayout offset updates to three states (open, fully collapsed, in between) and calls
 * onStateChanged only when the state differs from the last one this instance saw.
 */
package com.lantadex.huiyi.home.ui.widget;

import android.support.annotation.IntDef;
import android.support.design.widget.AppBarLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 此类监听当app bar打开、比较中间（折叠中）、关闭完全变化以后的值
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public static final int STATE_EXPANDED = 0;
    public static final int STATE_COLLAPSED = 1;
    public static final int STATE_IDLE = 2;

    /**
     * Starts as STATE_IDLE, so a first offset part-way through scrolling fires nothing, while a
     * first offset of 0 fires STATE_EXPANDED.
     */
    @StateDef
    private int currentState = STATE_IDLE;

    /**
     * Declared final so subclasses react only through onStateChanged; with a scroll range of 300,
     * offset -150 gives IDLE and -300 gives COLLAPSED.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Checked first, so a bar whose total scroll range is 0 reports expanded, never collapsed.
        if (offset == 0) {
            // 打开
            if (currentState != STATE_EXPANDED) {
                onStateChanged(appBarLayout, STATE_EXPANDED);
            }
            currentState = STATE_EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            // 折叠
            if (currentState != STATE_COLLAPSED) {
                onStateChanged(appBarLayout, STATE_COLLAPSED);
            }
            currentState = STATE_COLLAPSED;
        } else {
            // 中间状态
            if (currentState != STATE_IDLE) {
                onStateChanged(appBarLayout, STATE_IDLE);
            }
            currentState = STATE_IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, @StateDef int state);

    @IntDef({STATE_EXPANDED, STATE_COLLAPSED, STATE_IDLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {
    }

}
