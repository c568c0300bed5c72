/*
 * Click handler for a record row. It passes its captured RecordItemData and the clicked view to
 * RecordAdapter.openRecordDetail, and create makes one instance per item.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.mine.entity.RecordItemData;

final class RecordItemClickListener implements View.OnClickListener {
    private final RecordItemData data;

    private RecordItemClickListener(RecordItemData recordItemData) {
        this.data = recordItemData;
    }

    public static View.OnClickListener create(RecordItemData recordItemData) {
        return new RecordItemClickListener(recordItemData);
    }

    @Override
    public void onClick(View view) {
        RecordAdapter.openRecordDetail(this.data, view);
    }
}
