/*
 * AdapterBinder that turns an adapter callback into an onBabyItemClick call on the activity, with
 * the position passed through as given. The adapter is cast to BaomaDetailAdapter and the item to
 * BabyListData.BabyListBean, so it only works when bound to that adapter and item type.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.v7.widget.RecyclerView;

import com.lantadex.huiyi.common.widget.a.AdapterBinder;
import com.lantadex.huiyi.muying.entity.BabyListData;
import com.lantadex.huiyi.muying.ui.adapter.BaomaDetailAdapter;

final class BaomaDetailItemSelectCallback implements AdapterBinder {
    private final BaomaDetailActivity activity;

    private BaomaDetailItemSelectCallback(BaomaDetailActivity baomaDetailActivity) {
        this.activity = baomaDetailActivity;
    }

    public static AdapterBinder create(BaomaDetailActivity baomaDetailActivity) {
        return new BaomaDetailItemSelectCallback(baomaDetailActivity);
    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object item, int position) {
        this.activity.onBabyItemClick((BaomaDetailAdapter) adapter, (BabyListData.BabyListBean) item, position);
    }
}
