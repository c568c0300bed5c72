/*
 * AdapterBinder that forwards an adapter callback to DieteticHealthActivity.onFoodClick, passing
 * the adapter, the item and its int index straight through.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.v7.widget.RecyclerView;

import com.lantadex.huiyi.common.widget.a.AdapterBinder;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.lantadex.huiyi.muying.ui.adapter.DieteticHealthAdapter;

final class DieteticHealthFoodClickHandler implements AdapterBinder {
    private final DieteticHealthActivity activity;

    private DieteticHealthFoodClickHandler(DieteticHealthActivity dieteticHealthActivity) {
        this.activity = dieteticHealthActivity;
    }

    public static AdapterBinder create(DieteticHealthActivity dieteticHealthActivity) {
        return new DieteticHealthFoodClickHandler(dieteticHealthActivity);
    }

    private static AdapterBinder newInstance(DieteticHealthActivity dieteticHealthActivity) {
        return new DieteticHealthFoodClickHandler(dieteticHealthActivity);
    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object obj, int i) {
        // The adapter must be a DieteticHealthAdapter and the item a CanEatData.FoodDataBean. This
        // differs from the classify screen's binder, which expects nested DataBean items, and a
        // mismatch throws ClassCastException.
        this.activity.onFoodClick((DieteticHealthAdapter) adapter, (CanEatData.FoodDataBean) obj, i);
    }
}
