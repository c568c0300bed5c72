/*
 * Shows UrinalysisData results as item_urinalysis rows with name, value and reference text,
 * coloring the value text by the item's state code.
 */
package com.lantadex.huiyi.devices.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.entity.UrinalysisData;

public class UrinalysisAdapter extends BaseQuickAdapter<UrinalysisData,BaseViewHolder>{
    public UrinalysisAdapter() {
        super(R.layout.item_urinalysis);
    }

    @Override
    protected void convert(BaseViewHolder helper, UrinalysisData item) {
        bindUrinalysis(helper,item);
    }

    protected void bindUrinalysis(BaseViewHolder helper, UrinalysisData item){
        helper.setText(R.id.tv_name,item.getName());
        // State 1 paints the value gray_999999 and state 2 paints it color_f2383c. Any other state
        // sets no color, so the view keeps whatever color it already had.
        if (item.getState() == 1){
            helper.setTextColor(R.id.tv_value,mContext.getResources().getColor(R.color.gray_999999));
        }else if (item.getState() == 2){
            helper.setTextColor(R.id.tv_value,mContext.getResources().getColor(R.color.color_f2383c));
        }
        helper.setText(R.id.tv_value,item.getValue());
        helper.setText(R.id.tv_reference,item.getReference());
    }
}
