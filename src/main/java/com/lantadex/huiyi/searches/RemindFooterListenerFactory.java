/*
 * Forwards the popup's dismiss event to SelectionPopupWindow.notifyDismiss, which passes it to the
 * OnSelectionListener if one is set. SelectionPopupWindow.show creates a new one on each call.
 */
package com.lantadex.huiyi.searches;

import android.widget.PopupWindow;

/**
 * 搜索结果页popupWindow关闭监听
 */
final class RemindFooterListenerFactory implements PopupWindow.OnDismissListener {
    private final SelectionPopupWindow window;

    private RemindFooterListenerFactory(SelectionPopupWindow window) {
        this.window = window;
    }

    public static PopupWindow.OnDismissListener create(SelectionPopupWindow window) {
        return new RemindFooterListenerFactory(window);
    }

    @Override
    public void onDismiss() {
        window.notifyDismiss();
    }
}
