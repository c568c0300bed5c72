/*
 * RecordLinearLayout button listener that passes the record and its button data straight to
 * adapter.onRecordButtonClick. Unlike the per-row click listeners, it stores only the adapter,
 * because the record arrives with each callback, so one instance can serve every row.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import com.lantadex.huiyi.mine.entity.NewRecordData;
import com.lantadex.huiyi.mine.entity.RecordButtonData;
import com.lantadex.huiyi.mine.widget.RecordLinearLayout;

/**
 * 列表按钮事件监听器
 */
final class NewRecordActionListener implements RecordLinearLayout.OnButtonClickListener {

    private final NewRecordAdapter adapter;

    private NewRecordActionListener(NewRecordAdapter adapter) {
        this.adapter = adapter;
    }

    public static RecordLinearLayout.OnButtonClickListener create(NewRecordAdapter adapter) {
        return new NewRecordActionListener(adapter);
    }

    @Override
    public void onButtonClick(NewRecordData.RegPagesBean.RecordsBean bean, RecordButtonData data) {
        adapter.onRecordButtonClick(bean, data);
    }

}
