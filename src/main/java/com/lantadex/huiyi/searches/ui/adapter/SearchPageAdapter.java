/*
 * Inflates item_search_page for each item and binds nothing, so every row shows the layout's own
 * content no matter what the item is.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;

public class SearchPageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    Context context;

    public SearchPageAdapter(Context context) {
        super(R.layout.item_search_page);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
