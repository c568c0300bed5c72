/*
 * Binds a top-service entry and its position to a click handler that calls
 * HomeTopServiceAdapter.onTopServiceClick with the position, the service and the clicked view.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.home.entity.HomeTopService;

final class TopServiceClickListener implements View.OnClickListener {
    private final HomeTopServiceAdapter adapter;
    private final int position;
    private final HomeTopService service;

    private TopServiceClickListener(HomeTopServiceAdapter adapter, int position, HomeTopService service) {
        this.adapter = adapter;
        this.position = position;
        this.service = service;
    }

    /**
     * The argument order is position, then service, the same order in which onClick passes them to
     * the handler.
     */
    public static View.OnClickListener create(HomeTopServiceAdapter adapter, int entryPosition, HomeTopService service) {
        return new TopServiceClickListener(adapter, entryPosition, service);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onTopServiceClick(this.position, this.service, v);
    }
}
