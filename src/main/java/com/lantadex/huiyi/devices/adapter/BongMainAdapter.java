/*
 * Lists BongMainData items in rows inflated from item_bong_main. The constructor keeps an
 * Activity, bongName and macAddr in fields. For each row the library calls convert, which hands
 * off to the protected bindBongMain, and bindBongMain sets no views on the row.
 */
package com.lantadex.huiyi.devices.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.entity.BongMainData;

public class BongMainAdapter extends BaseQuickAdapter<BongMainData,BaseViewHolder>{
    Activity activity;
    String bongName;
    String macAddr;

    public BongMainAdapter(Activity activity, String bongName, String macAddr) {
        super(R.layout.item_bong_main);
        this.activity = activity;
        this.bongName = bongName;
        this.macAddr = macAddr;
    }

    @Override
    protected void convert(BaseViewHolder helper, BongMainData item) {
        bindBongMain(helper,item);
    }

    protected void bindBongMain(BaseViewHolder helper, BongMainData item){

    }
}
