/*
 * Shows SelectBean entries as item_taglayout tags. Each bind logs the tag text, then sets the
 * text, the view's selected state and the text color from the bean.
 */
package com.lantadex.huiyi.devices.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.entity.SelectBean;

public class TagLayoutAdapter extends BaseQuickAdapter<SelectBean,BaseViewHolder>{

    public TagLayoutAdapter() {
        super(R.layout.item_taglayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        bindTag(helper,item);
    }

    protected void bindTag(BaseViewHolder helper, SelectBean item){
        Log.d(TAG, "convert: taglayout"+item.getS());
        Context context = helper.getConvertView().getContext();
        TextView tag = helper.getView(R.id.tv_tag);
        // Mirrors the bean's flag onto the TextView's own selected state, separately from the text
        // color chosen below.
        tag.setSelected(item.isSelected());
        tag.setText(item.getS());
        // Selected tags get color_429fff and others black_333333; both cases are set so that a
        // recycled view is fully reset.
        if (item.isSelected()){
            tag.setTextColor(context.getResources().getColor(R.color.color_429fff));
        }else {
            tag.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
    }
}
