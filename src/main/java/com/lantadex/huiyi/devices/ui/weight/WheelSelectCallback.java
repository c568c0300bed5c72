/*
 * Adapts a wheel-dialog selection to WeightActivity.onHeightSelected. It passes the list given at
 * creation together with the dialog, the selected index and the selected item.
 */
package com.lantadex.huiyi.devices.ui.weight;

import com.lantadex.huiyi.mine.widget.WheelDialog;

import java.util.List;

final class WheelSelectCallback implements WheelDialog.WheelDialogBuilder.WheelDialogSelectListener{
    /**
     * Raw List, passed unchanged on every selection.
     */
    private final List list;
    private final WeightActivity activity;

    private WheelSelectCallback(WeightActivity activity, List l) {
        this.activity = activity;
        this.list = l ;
    }

    public static WheelDialog.WheelDialogBuilder.WheelDialogSelectListener of(WeightActivity weightActivity, List l) {
        return new WheelSelectCallback(weightActivity,l);
    }

    @Override
    public void onSelect(android.content.DialogInterface dialog, int which, Object item) {
        activity.onHeightSelected(list,dialog,which,item);
    }
}
