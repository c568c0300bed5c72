package com.lantadex.huiyi.common.ui;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crazysunj.multitypeadapter.helper.RecyclerViewAdapterHelper;

/**
 * A list adapter whose rows are kept by a RecyclerViewAdapterHelper: the helper holds the data in
 * modules and tells each row's view type and layout, the subclass binds the rows in convert.
 */
public abstract class BaseHelperAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    protected RecyclerViewAdapterHelper mHelper;

    @SuppressWarnings("unchecked")
    public BaseHelperAdapter(RecyclerViewAdapterHelper helper) {
        super(helper.getData());
        helper.bindAdapter(this);
        this.mHelper = helper;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mHelper.getItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mHelper.getLayoutId(viewType));
    }
}
