/*
 * Builds the device home's popup menus. showMenu inflates a two-item menu and shows it under an
 * anchor. It wraps each item's handler in HistoryMenuClickListener or ArchiveMenuClickListener, so
 * a tap runs the handler and then dismisses the popup through runHistoryAndDismiss or
 * runArchiveAndDismiss. showDropDown shows a full-width popup for any content view and returns it.
 */
package com.lantadex.huiyi.devices.ui.home.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lantadex.huiyi.R;

public class DeviceMenuPopup {

    public static void showMenu(Context context,View anchor
            ,View.OnClickListener historyClick
    ,View.OnClickListener archiveClick){
        // The menu is inflated with a null parent because the PopupWindow supplies its container.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_device_menu, null);
        // The final true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View historyView = view.findViewById(R.id.history);
        historyView.setOnClickListener(HistoryMenuClickListener.create(historyClick,popupWindow));
        View archiveView = view.findViewById(R.id.archive);
        archiveView.setOnClickListener(ArchiveMenuClickListener.create(archiveClick,popupWindow));

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Offsets are in pixels: the popup sits 20 to the left of and 10 below the anchor's
        // bottom-left corner.
        popupWindow.showAsDropDown(anchor, -20, 10);
    }

    static void runHistoryAndDismiss(View.OnClickListener listener,PopupWindow popupWindow,View view){
        // The handler runs before dismiss, so it can still use the clicked view while the popup is
        // showing.
        listener.onClick(view);
        popupWindow.dismiss();
    }

    static void runArchiveAndDismiss(View.OnClickListener listener,PopupWindow popupWindow,View view){
        listener.onClick(view);
        popupWindow.dismiss();
    }

    /**
     * 显示菜单
     */
    public static PopupWindow showDropDown(View contentView,
                                          View parent, int offY,
                                          PopupWindow.OnDismissListener dismissListener) {
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // offY shifts the popup vertically by that many pixels below the parent, and
        // Gravity.CENTER sets its horizontal alignment against the parent.
        PopupWindowCompat.showAsDropDown(popupWindow, parent, 0, offY, Gravity.CENTER);
        // The dismiss listener is attached after the popup is shown, and the returned window lets
        // the caller dismiss it later.
        popupWindow.setOnDismissListener(dismissListener);
        return popupWindow;
    }



}
