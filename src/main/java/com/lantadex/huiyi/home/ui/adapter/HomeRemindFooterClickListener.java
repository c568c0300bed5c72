/*
 * Binds a remind footer's data, its position and the footer TextView to one click handler. On
 * click, all three plus the clicked view go to HomeAdapter.onFooterClick.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.home.entity.RemindFooterData;

final class HomeRemindFooterClickListener implements View.OnClickListener{
    private final HomeAdapter adapter;
    private final RemindFooterData data;
    /**
     * Fixed at creation and not refreshed if the list shifts before the click.
     */
    private final int position;
    private final TextView tvFooter;

    private HomeRemindFooterClickListener(HomeAdapter adapter, RemindFooterData data, int position, TextView tvFooter) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
        this.tvFooter = tvFooter;
    }

    public static View.OnClickListener create(HomeAdapter adapter, RemindFooterData data, int position, TextView tvFooter) {
        return new HomeRemindFooterClickListener(adapter, data, position, tvFooter);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onFooterClick(this.data, this.position, this.tvFooter, v);


    }
}
