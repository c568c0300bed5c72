/*
 * Shows reminder items as a title and content pair. The title's selected state marks the current
 * reminder.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.muying.entity.LoveRemindData;

public class LoveRemindAdapter extends BaseQuickAdapter<LoveRemindData, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, LoveRemindData item) {
        bindRemind(helper, item);
    }

    public LoveRemindAdapter() {
        super(R.layout.item_love_remind);
    }

    protected void bindRemind(BaseViewHolder helper, LoveRemindData item) {
        helper.setText(R.id.item_love_remind_content, item.getContent());
        TextView titleTv = helper.getView(R.id.item_love_remind_title);
        titleTv.setText(item.getTitle());
        // Rows are recycled, so selected is set on every bind, both true and false. This stops a
        // reused title keeping an earlier row's state.
        titleTv.setSelected(item.isCurrent());
    }

}
