/*
 * Shows a list of SettingBean entries as item_mine rows, with the list handed to the library at
 * construction. Each bind goes through bindSetting, which writes only the bean's getTittle() text
 * into R.id.title.
 */
package com.lantadex.huiyi.devices.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.entity.SettingBean;

import java.util.List;

public class BongSettingAdapter extends BaseQuickAdapter<SettingBean,BaseViewHolder>{
    public BongSettingAdapter(List<SettingBean> data) {
        super(R.layout.item_mine,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingBean item) {
        bindSetting(helper,item);
    }

    protected void bindSetting(BaseViewHolder helper, SettingBean item){
        helper.setText(R.id.title,item.getTittle());
    }
}
