/*
 * Forwards clicks on a record to adapter.onDetailClick, along with the record captured at creation
 * and the clicked view.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.mine.entity.NewRecordData;

/**
 * 记录的点击事件
 */
final class NewRecordBeanClickListener implements View.OnClickListener {

    private final NewRecordAdapter adapter;
    /**
     * Fixed when create is called, so a recycled view must get a new listener before it shows
     * another record.
     */
    private final NewRecordData.RegPagesBean.RecordsBean bean;

    private NewRecordBeanClickListener(NewRecordAdapter adapter, NewRecordData.RegPagesBean.RecordsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(NewRecordAdapter adapter, NewRecordData.RegPagesBean.RecordsBean bean) {
        return new NewRecordBeanClickListener(adapter, bean);
    }


    @Override
    public void onClick(View v) {
        adapter.onDetailClick(bean, v);
    }
}
