/*
 * Forwards each click on an entry of the "mine" page to adapter.onContentClick, along with the
 * entry, a visibility flag and the clicked view.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.mine.entity.MineItem;

/**
 * 我的页面条目的点击事件
 */
final class NewMineItemClickListener implements View.OnClickListener {

    private final NewMineAdapter adapter;
    /**
     * Fixed at creation and passed on as is, so it does not follow later changes to the entry's
     * visibility.
     */
    private final boolean visible;
    private final MineItem item;

    private NewMineItemClickListener(NewMineAdapter adapter, MineItem item, boolean visible) {
        this.adapter = adapter;
        this.item = item;
        this.visible = visible;
    }

    public static View.OnClickListener create(NewMineAdapter adapter, MineItem item, boolean visible) {
        return new NewMineItemClickListener(adapter, item, visible);
    }

    @Override
    public void onClick(View v) {
        adapter.onContentClick(item, visible, v);
    }
}
