/*
 * Runnable that shows the tip at one index of a list in a TextSwitcher. The switcher, list and
 * index are fixed when the Runnable is created. run passes them to the static
 * MuYingIndexAdapter.showTip.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.widget.TextSwitcher;

import java.util.List;

/**
 * <p>描述：切换文字任务</p>
 */
final class TextSwitchRunnable implements Runnable {

    private final TextSwitcher switcher;
    /**
     * This is a raw List, so showTip receives the elements without any type checking at this
     * point.
     */
    private final List list;
    private final int index;

    private TextSwitchRunnable(TextSwitcher switcher, List list, int index) {
        this.switcher = switcher;
        this.list = list;
        this.index = index;
    }

    public static Runnable create(TextSwitcher switcher, List list, int index) {
        return new TextSwitchRunnable(switcher, list, index);
    }

    @Override
    public void run() {
        MuYingIndexAdapter.showTip(switcher, list, index);
    }
}
