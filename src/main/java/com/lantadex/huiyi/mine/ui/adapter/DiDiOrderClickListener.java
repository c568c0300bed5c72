/*
 * Forwards each click on an order row to adapter.openOrderDetail, along with the order item
 * captured at creation and the clicked view.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.mine.entity.DiDiOrderItem;

/**
 * 订单点击事件
 */
final class DiDiOrderClickListener implements View.OnClickListener {

    private final DiDiOrderAdapter adapter;
    private final DiDiOrderItem item;

    private DiDiOrderClickListener(DiDiOrderAdapter adapter, DiDiOrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Builds a fresh listener per call, so the item it passes on is fixed for that row binding.
     */
    public static View.OnClickListener create(DiDiOrderAdapter adapter, DiDiOrderItem item) {
        return new DiDiOrderClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        adapter.openOrderDetail(item, v);
    }
}
