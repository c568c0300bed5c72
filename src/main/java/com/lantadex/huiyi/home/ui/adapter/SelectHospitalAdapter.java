/*
 * Binds each hospital leaf entry to one item_select_hospital row, showing its name and address. It
 * switches the tv_not_open view against the img_go view according to the entry's online value.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.home.entity.HospitalLeafData;

public class SelectHospitalAdapter extends BaseQuickAdapter<HospitalLeafData.LeafListBean, BaseViewHolder> {

    public SelectHospitalAdapter() {
        super(R.layout.item_select_hospital);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalLeafData.LeafListBean item) {
        bindLeaf(helper, item);
    }

    protected void bindLeaf(BaseViewHolder helper, HospitalLeafData.LeafListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
        // Only the exact string "0" shows tv_not_open and hides img_go; null or any other value
        // shows img_go instead. Both views are set on every bind because rows are recycled.
        if ("0".equals(item.getOnline())) {
            helper.getView(R.id.tv_not_open).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_go).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_not_open).setVisibility(View.GONE);
            helper.getView(R.id.img_go).setVisibility(View.VISIBLE);
        }

    }
}
