/*
 * Shows a list of plain strings as rows that can be tapped. A tap goes through
 * SearchTipClickListener to onTipClick, which hands the row's holder and string to the
 * TipClickListener; that listener must be set before any tap.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;

public class SearchTipAdapter extends BaseQuickAdapter {
    TipClickListener tipClickListener;
    Context context;

    public void setTipClickListener(TipClickListener l) {
        tipClickListener = l;
    }

    public SearchTipAdapter(Context context) {
        super(R.layout.item_search_tip);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings, or this cast throws.
        bindTip(helper, (String) item);
    }

    protected void bindTip(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tipname, item);
        helper.getView(R.id.layout_item).setOnClickListener(SearchTipClickListener.create(this, helper, item));
    }

    final void onTipClick(BaseViewHolder helper, String items, View v) {
        // The clicked view is not passed on; the listener gets only the holder and the text.
        tipClickListener.onTipSelected(helper, items);
    }

    public interface TipClickListener {
        void onTipSelected(BaseViewHolder helper, String item);
    }
}
