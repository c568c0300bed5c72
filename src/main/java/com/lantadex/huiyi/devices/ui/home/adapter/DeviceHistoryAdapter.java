/*
 * Fills item_device_history rows from DeviceHistoryData: convert hands each item to
 * bindHistoryData, which sets the icon resource, the title and the content text.
 */
package com.lantadex.huiyi.devices.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.ui.home.bean.DeviceHistoryData;

public class DeviceHistoryAdapter extends BaseQuickAdapter<DeviceHistoryData, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceHistoryData deviceHistoryData) {
        bindHistoryData(baseViewHolder, deviceHistoryData);
    }

    public DeviceHistoryAdapter() {
        super(R.layout.item_device_history);
    }

    protected void bindHistoryData(BaseViewHolder baseViewHolder, DeviceHistoryData data) {
        ImageView iconView = baseViewHolder.getView(R.id.icon);
        // The value goes straight to setImageResource, so getIconResId has to return a drawable
        // resource id.
        iconView.setImageResource(data.getIconResId());
        baseViewHolder.setText(R.id.title,data.getTitle());
        // The content string is shown in the view whose id is tag.
        baseViewHolder.setText(R.id.tag,data.getContent());
    }

}
