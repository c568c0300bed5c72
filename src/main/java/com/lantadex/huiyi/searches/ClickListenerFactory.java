/*
 * Routes a tap on the confirm button back to the owning SelectionPopupWindow. It hands over the
 * filter list given at creation, so the window can close itself and report the picks.
 */
package com.lantadex.huiyi.searches;

import android.view.View;

import java.util.List;

/**
 * 搜索按钮监听
 */
final class ClickListenerFactory implements View.OnClickListener {

    private final SelectionPopupWindow window;
    private final List selections;

    private ClickListenerFactory(SelectionPopupWindow window, List selections) {
        this.window = window;
        this.selections = selections;
    }

    public static View.OnClickListener create(SelectionPopupWindow window, List selections) {
        return new ClickListenerFactory(window, selections);
    }

    @Override
    public void onClick(View view) {
        window.onConfirmClick(selections, view);
    }

}
