/*
 * Lists NewHomeItem entries with the item_select_hospital layout through BaseQuickAdapter. convert
 * casts each item, and bindItem sets the name and address text, hides the not-open label and shows
 * the go arrow on every row.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.home.entity.NewHomeItem;

public class GroupHospitalAdapter extends BaseQuickAdapter {

    public GroupHospitalAdapter() {
        super(R.layout.item_select_hospital);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (NewHomeItem) item);
    }

    protected void bindItem(BaseViewHolder holder, NewHomeItem item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_address, item.getAddress());
        holder.getView(R.id.tv_not_open).setVisibility(View.GONE);
        holder.getView(R.id.img_go).setVisibility(View.VISIBLE);
    }
}
