/*
 * Renders MeasureList.DataBean items as item_device_new rows whose only bound content is an image.
 * convert delegates to bindDevice, which asks Glide, through the adapter's inherited mContext, to
 * load getNewImage() into the iv_guideimg view of that row.
 */
package com.lantadex.huiyi.devices.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.response.MeasureList;

public class DeviceAdapter extends BaseQuickAdapter<MeasureList.DataBean,BaseViewHolder>{
    public DeviceAdapter() {
        super(R.layout.item_device_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasureList.DataBean item) {
        bindDevice(helper,item);
    }

    protected void bindDevice(BaseViewHolder helper, MeasureList.DataBean item){
        Glide.with(mContext)
                .load(item.getNewImage()).into((ImageView) helper.getView(R.id.iv_guideimg));
    }
}
