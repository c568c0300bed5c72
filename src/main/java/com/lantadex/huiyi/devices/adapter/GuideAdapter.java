/*
 * Shows a list of drawable resource ids as item_guideimage rows, one image per row, with binding
 * done in bindGuide.
 */
package com.lantadex.huiyi.devices.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;

import java.util.List;

public class GuideAdapter extends BaseQuickAdapter<Integer,BaseViewHolder>{

    public GuideAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_guideimage,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindGuide(helper,item);
    }

    protected void bindGuide(BaseViewHolder helper, Integer item){
        // The Integer item is used directly as the resource id for iv_guideimg; it is unboxed, so
        // a null entry in the list throws.
        helper.setImageResource(R.id.iv_guideimg,item);
    }
}
