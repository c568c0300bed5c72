/*
 * Adapts tip items to item_huiyi_tips_item. convert hands each item to the protected bindTip,
 * which is the per-row binding hook and can be overridden in a subclass.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.muying.entity.HuiYiTipsItemData;

public class HuiYiTipsAdapter extends BaseQuickAdapter<HuiYiTipsItemData, BaseViewHolder> {

    public HuiYiTipsAdapter() {
        super(R.layout.item_huiyi_tips_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuiYiTipsItemData item) {
        bindTip(helper, item);
    }

    protected void bindTip(BaseViewHolder helper, HuiYiTipsItemData item) {
    }
}
