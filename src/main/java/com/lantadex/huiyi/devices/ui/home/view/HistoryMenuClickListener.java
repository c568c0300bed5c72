/*
 * Wraps the history item's click handler together with its popup. onClick passes both to
 * DeviceMenuPopup.runHistoryAndDismiss, which runs the handler and then dismisses the popup.
 */
package com.lantadex.huiyi.devices.ui.home.view;

import android.view.View;
import android.widget.PopupWindow;

final class HistoryMenuClickListener implements View.OnClickListener {

    private final View.OnClickListener listener;
    private final PopupWindow window;

    private HistoryMenuClickListener(View.OnClickListener listener, PopupWindow window) {
        this.listener = listener;
        this.window = window;
    }

    /**
     * The constructor is private, so instances come only through this factory.
     */
    public static View.OnClickListener create(View.OnClickListener listener, PopupWindow window){
        return new HistoryMenuClickListener(listener,window);
    }

    @Override
    public void onClick(View view) {
        DeviceMenuPopup.runHistoryAndDismiss(this.listener,window,view);
    }
}
