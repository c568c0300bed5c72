/*
 * Holds one NewHomeItem and, on click, forwards it with the clicked view to the static
 * HomeAdapter.onItemClick, so no adapter instance is kept.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.home.entity.NewHomeItem;

final class HomeItemClickListener implements View.OnClickListener{
    private final NewHomeItem item;

    private HomeItemClickListener(NewHomeItem item) {
        this.item = item;
    }

    public static View.OnClickListener create(NewHomeItem item) {
        return new HomeItemClickListener(item);
    }

    @Override
    public void onClick(View v) {
        HomeAdapter.onItemClick(this.item, v);

    }

}
