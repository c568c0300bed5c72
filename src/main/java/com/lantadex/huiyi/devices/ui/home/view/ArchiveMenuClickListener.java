/*
 * Wraps the archive item's click handler together with its popup. onClick passes both to
 * DeviceMenuPopup.runArchiveAndDismiss, which runs the handler and then dismisses the popup.
 */
package com.lantadex.huiyi.devices.ui.home.view;

import android.view.View;
import android.widget.PopupWindow;

final class ArchiveMenuClickListener implements View.OnClickListener {

    private final View.OnClickListener listener;
    private final PopupWindow window;

    private ArchiveMenuClickListener(View.OnClickListener listener, PopupWindow window) {
        this.listener = listener;
        this.window = window;
    }

    /**
     * The constructor is private, so instances come only through this factory.
     */
    public static View.OnClickListener create(View.OnClickListener listener, PopupWindow window){
        return new ArchiveMenuClickListener(listener,window);
    }

    @Override
    public void onClick(View view) {
        DeviceMenuPopup.runArchiveAndDismiss(this.listener,window,view);
    }
}
