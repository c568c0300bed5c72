/*
 * Binds one department search result to a row of item_search_dept, showing the corp name as the
 * title and the department name as the detail, both with keyword highlighting. Clicks on the row
 * go through a tracking binding to the registered listener with type code 4.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;
import com.lantadex.huiyi.searches.entity.DeptsBean;

/**
 * @function 搜索相关科室适配器
 */
public class SearchDeptAdapter extends BaseQuickAdapter<DeptsBean.ItemsBean, BaseViewHolder> {

    Context context;
    /**
     * Must be set before a row is clicked; onItemClick calls it without a null check.
     */
    OnItemLayoutClickListener listener;

    public void setOnItemLayoutCLickListener(OnItemLayoutClickListener listener) {
        this.listener = listener;
    }


    public SearchDeptAdapter(Context context) {
        super(R.layout.item_search_dept);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptsBean.ItemsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final DeptsBean.ItemsBean item) {
        helper.setText(R.id.item_tittle,  StringUtils2.highlightKeyword(context, item.getCorp_name()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(context,item.getDept_name()));

        final View view = helper.getView(R.id.item_layout);

        SpmFactory.createViewSpm()
                .setSpm("")
                .setOnClickListener(v -> onItemClick(item, v))
                .bindTo(view);
    }

    /**
     * Type code 4 lets the shared listener tell these clicks from those of SearchCorpAdapter (3),
     * SearchDoctAdapter (2) and SearchJibAdapter (0).
     */
    void onItemClick(final DeptsBean.ItemsBean item, View view) {
        listener.onItemLayoutClick(view, 4, item);
    }
}
