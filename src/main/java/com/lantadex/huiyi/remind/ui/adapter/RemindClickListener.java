/*
 * Click listener for one reminder row. It keeps the row's data and, on each tap, passes that data
 * and the tapped view to RemindListAdapter.openDetail.
 */
package com.lantadex.huiyi.remind.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.home.entity.RemindItemData;

final class RemindClickListener implements View.OnClickListener {
    private final RemindItemData data;

    private RemindClickListener(RemindItemData data) {
        this.data = data;
    }

    public static View.OnClickListener create(RemindItemData data) {
        return new RemindClickListener(data);
    }

    @Override
    public void onClick(View v) {
        RemindListAdapter.openDetail(data, v);
    }
}
