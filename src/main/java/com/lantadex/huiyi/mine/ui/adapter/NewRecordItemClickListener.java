/*
 * Sends the record captured at creation and the clicked view to static
 * NewRecordAdapter.onHospitalClick. Because the target method is static, the listener holds no
 * adapter reference.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.mine.entity.NewRecordData;

/**
 * 点击事件回调
 */
final class NewRecordItemClickListener implements View.OnClickListener {

    private final NewRecordData.RegPagesBean.RecordsBean bean;

    private NewRecordItemClickListener(NewRecordData.RegPagesBean.RecordsBean bean) {
        this.bean = bean;
    }

    public static View.OnClickListener create(NewRecordData.RegPagesBean.RecordsBean bean) {
        return new NewRecordItemClickListener(bean);
    }


    /**
     * The only per-row state used is bean.
     */
    @Override
    public void onClick(View v) {
        NewRecordAdapter.onHospitalClick(bean, v);
    }
}
