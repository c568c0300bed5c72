/*
 * Holds one adapter and the record a row was bound to, and on click forwards both, with the
 * clicked view, to the adapter's onItemClick so the click handling stays in the adapter.
 */
package com.lantadex.huiyi.checkin.view.adapter;

import android.view.View;

import com.lantadex.huiyi.inquiry.entity.ConversationData;

final class DoctorItemClickListener implements View.OnClickListener {
    private final CheckInDoctorListAdapter adapter;
    private final ConversationData data;

    private DoctorItemClickListener(CheckInDoctorListAdapter adapter, ConversationData data) {
        this.adapter = adapter;
        this.data = data;
    }

    static View.OnClickListener create(CheckInDoctorListAdapter adapter, ConversationData data) {
        return new DoctorItemClickListener(adapter, data);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(data, v);
    }
}
