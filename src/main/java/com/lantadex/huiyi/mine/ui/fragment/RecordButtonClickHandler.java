/*
 * Adapter listener that keeps one RecordFragment and routes each record action, the record bean
 * together with the pressed button's data, unchanged to the fragment's onRecordButtonClick.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import com.lantadex.huiyi.mine.entity.NewRecordData.RegPagesBean.RecordsBean;
import com.lantadex.huiyi.mine.entity.RecordButtonData;
import com.lantadex.huiyi.mine.ui.adapter.NewRecordAdapter;

final class RecordButtonClickHandler implements NewRecordAdapter.OnRecordListener {
    public static NewRecordAdapter.OnRecordListener create(RecordFragment fragment) {
        return new RecordButtonClickHandler(fragment);
    }

    private final RecordFragment fragment;

    private RecordButtonClickHandler(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordAction(RecordsBean bean, RecordButtonData data) {
            // No filtering happens here; every action the adapter reports reaches the fragment.
            fragment.onRecordButtonClick(bean, data);

    }
}
