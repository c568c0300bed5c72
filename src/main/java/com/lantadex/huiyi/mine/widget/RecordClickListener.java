/*
 * Wraps one record entry and one of its button descriptions in a View.OnClickListener, so that a
 * click is passed back to the owning RecordLinearLayout. The layout receives the entry, the button
 * data and the clicked view.
 */
package com.lantadex.huiyi.mine.widget;

import android.view.View;

import com.lantadex.huiyi.mine.entity.NewRecordData;
import com.lantadex.huiyi.mine.entity.RecordButtonData;

final class RecordClickListener implements View.OnClickListener {

    private final RecordLinearLayout layout;
    private final NewRecordData.RegPagesBean.RecordsBean bean;
    private final RecordButtonData data;


    private RecordClickListener(RecordLinearLayout layout, NewRecordData.RegPagesBean.RecordsBean bean, RecordButtonData data) {
        this.layout = layout;
        this.bean = bean;
        this.data = data;
    }

    private static View.OnClickListener createCopy(RecordLinearLayout layout, NewRecordData.RegPagesBean.RecordsBean bean, RecordButtonData data) {
        return new RecordClickListener(layout, bean, data);
    }

    /**
     * Each call returns a new listener bound to the given layout, entry and button data. The
     * listener keeps only those three references and has no other state.
     */
    public static View.OnClickListener create(RecordLinearLayout layout, NewRecordData.RegPagesBean.RecordsBean bean, RecordButtonData data) {
        return new RecordClickListener(layout, bean, data);
    }

    @Override
    public void onClick(View v) {
        layout.dispatchButtonClick(bean, data, v);
    }
}
