/*
 * AdapterBinder that turns an adapter callback into a setDefaultBaby call on the activity, passing
 * the position through unchanged. The adapter is cast to BaomaDetailAdapter and the item to
 * BabyListData.BabyListBean, so either cast throws ClassCastException if another adapter or item
 * type reaches this binder.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.v7.widget.RecyclerView;

import com.lantadex.huiyi.common.widget.a.AdapterBinder;
import com.lantadex.huiyi.muying.entity.BabyListData;
import com.lantadex.huiyi.muying.ui.adapter.BaomaDetailAdapter;

final class BaomaDetailItemClickCallback implements AdapterBinder {
    private final BaomaDetailActivity activity;

    private BaomaDetailItemClickCallback(BaomaDetailActivity baomaDetailActivity) {
        this.activity = baomaDetailActivity;
    }

    public static AdapterBinder create(BaomaDetailActivity baomaDetailActivity) {
        return new BaomaDetailItemClickCallback(baomaDetailActivity);
    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object item, int position) {
        this.activity.setDefaultBaby((BaomaDetailAdapter) adapter, (BabyListData.BabyListBean) item, position);
    }
}
