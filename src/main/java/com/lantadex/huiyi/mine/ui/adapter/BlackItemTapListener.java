/*
 * Forwards each click on a blacklist row to adapter.openBlackDetail, along with the row data
 * captured when the listener was made and the clicked view.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.mine.entity.BlackListItemDatas;

/**
 * 黑名单 item 的点击事件
 */
final class BlackItemTapListener implements View.OnClickListener {

    private final BlackAdapter adapter;
    private final BlackListItemDatas datas;

    private BlackItemTapListener(BlackAdapter adapter, BlackListItemDatas datas) {
        this.adapter = adapter;
        this.datas = datas;
    }

    /**
     * Returns a new listener on every call, so each bound row holds its own data reference.
     */
    public static View.OnClickListener create(BlackAdapter adapter, BlackListItemDatas datas) {
        return new BlackItemTapListener(adapter, datas);
    }

    @Override
    public void onClick(View v) {
        adapter.openBlackDetail(datas, v);
    }

}
