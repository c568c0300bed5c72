/*
 * Forwards each click on a health record row to adapter.openRecordDetail, along with the record
 * captured at creation and the clicked view.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.mine.entity.HealthyRecord;

/**
 * 健康记录的点击事件
 */
final class HealthDataClickListener implements View.OnClickListener {

    private final HealthDataAdapter adapter;
    private final HealthyRecord record;

    private HealthDataClickListener(HealthDataAdapter adapter, HealthyRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    public static View.OnClickListener create(HealthDataAdapter adapter, HealthyRecord record) {
        return new HealthDataClickListener(adapter, record);
    }


    /**
     * The record is the one bound when create was called, not one looked up again at click time.
     */
    @Override
    public void onClick(View v) {
        adapter.openRecordDetail(record, v);
    }
}
