/*
 * Forwards each click on a blacklist row to adapter.toggleFooter, together with the row's data,
 * position and view holder and the clicked view. All four values are fixed when create builds the
 * listener, and the private constructor leaves create as the only way to get one.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.mine.entity.BlackListItemDatas;

/**
 * 单个 item 的点击监听器
 */
final class BlackItemClickListener implements View.OnClickListener {

    private final BlackAdapter adapter;

    private final BlackListItemDatas datas;

    /**
     * The index is captured once; if rows shift before the listener is rebound, toggleFooter still
     * receives this original value.
     */
    private final int position;

    private final BaseViewHolder holder;

    private BlackItemClickListener(BlackAdapter adapter, BlackListItemDatas datas, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.datas = datas;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnClickListener create(BlackAdapter adapter, BlackListItemDatas datas, int position, BaseViewHolder holder) {
        return new BlackItemClickListener(adapter, datas, position, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.toggleFooter(datas, position, holder, v);
    }
}
