/*
 * Routes a tap on the reset button to SelectionPopupWindow.onResetClick, passing the filter list
 * and row adapter captured at creation. Holding the adapter lets the window clear every option
 * flag in the list and then redraw the rows in one step.
 */
package com.lantadex.huiyi.searches;

import android.view.View;

import java.util.List;

/**
 * 重置按钮监听
 *
 */
final class ResetClickListenerFactory implements View.OnClickListener {

    private final SelectionPopupWindow popupWindow;
    private final List selections;
    private final SelectionPopupWindow.PopupViewAdapter adapter;

    private ResetClickListenerFactory(
            SelectionPopupWindow popupWindow, List selections, SelectionPopupWindow.PopupViewAdapter adapter
    ) {
        this.popupWindow = popupWindow;
        this.selections = selections;
        this.adapter = adapter;
    }

    public static View.OnClickListener create(
            SelectionPopupWindow popupWindow, List selections,
            SelectionPopupWindow.PopupViewAdapter adapter
    ) {
        return new ResetClickListenerFactory(popupWindow, selections, adapter);
    }

    @Override
    public void onClick(View view) {
        popupWindow.onResetClick(selections, adapter, view);
    }


}
