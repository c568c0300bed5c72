/*
 * Shows SelectBean options as item_measurestate_head rows, each a label whose text color marks
 * whether the option is selected. convert delegates to bindMeasureState, which reads the text and
 * flag from the bean.
 */
package com.lantadex.huiyi.devices.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.entity.SelectBean;

public class MeasureStateAdapter extends BaseQuickAdapter<SelectBean,BaseViewHolder>{
    public MeasureStateAdapter() {
        super(R.layout.item_measurestate_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        bindMeasureState(helper,item);
    }

    protected void bindMeasureState(BaseViewHolder helper, SelectBean item){
        Context context = helper.getConvertView().getContext();
        TextView state = helper.getView(R.id.tv_measurestate);
        state.setText(item.getS());
        // Both branches set a color because row views are recycled; without the else, an
        // unselected item could keep the color_429fff of a previously selected one.
        if (item.isSelected()){
            state.setTextColor(context.getResources().getColor(R.color.color_429fff));
        }else {
            state.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
    }
}
