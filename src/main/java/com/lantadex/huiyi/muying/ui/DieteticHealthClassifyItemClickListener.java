/*
 * Turns the AdapterBinder callback into a call to DieteticHealthClassifyActivity.onItemClick,
 * which receives the adapter, the item and the int index unchanged.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.v7.widget.RecyclerView;

import com.lantadex.huiyi.common.widget.a.AdapterBinder;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.lantadex.huiyi.muying.ui.adapter.SearchResultAdapter;

final class DieteticHealthClassifyItemClickListener implements AdapterBinder {
    private final DieteticHealthClassifyActivity activity;

    private DieteticHealthClassifyItemClickListener(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        this.activity = dieteticHealthClassifyActivity;
    }

    /**
     * Each call returns a new instance bound to the given activity.
     */
    public static AdapterBinder create(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        return new DieteticHealthClassifyItemClickListener(dieteticHealthClassifyActivity);
    }

    private static AdapterBinder newInstance(DieteticHealthClassifyActivity dieteticHealthClassifyActivity) {
        return new DieteticHealthClassifyItemClickListener(dieteticHealthClassifyActivity);
    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object obj, int i) {
        // Both casts are checked only at run time. The adapter must be a SearchResultAdapter and
        // the item a CanEatData.FoodDataBean.DataBean, or ClassCastException is thrown before
        // onItemClick is reached.
        this.activity.onItemClick((SearchResultAdapter) adapter, (CanEatData.FoodDataBean.DataBean) obj, i);
    }
}
