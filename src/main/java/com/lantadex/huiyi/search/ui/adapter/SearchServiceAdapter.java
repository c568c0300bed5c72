/*
 * Shows window services as a sectioned list. Section header rows go to convertHead, which puts the
 * item's header text into item_home_title on the bg_color background. Other rows go to convert,
 * which binds the item to a HomeHorizontalBottomMenu. The data starts as null, passed to the base
 * constructor.
 */
package com.lantadex.huiyi.search.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.HomeHorizontalBottomMenu;
import com.lantadex.huiyi.home.entity.ConvertWindowService;

public class SearchServiceAdapter extends BaseSectionQuickAdapter<ConvertWindowService, BaseViewHolder> {

    public SearchServiceAdapter() {
        super(R.layout.item_search_window_service, R.layout.item_common_title, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ConvertWindowService item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder holder, ConvertWindowService item) {
        holder.setText(R.id.item_home_title, item.header);
        holder.setBackgroundRes(R.id.item_home_title, R.color.bg_color);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConvertWindowService item) {
        bindService(holder, item);
    }



    protected void bindService(BaseViewHolder holder, ConvertWindowService item) {
        HomeHorizontalBottomMenu menu = holder.getView(R.id.item_search_window_service);
        menu.setBackgroundResource(R.color.white);
        // Subtracting getHeaderLayoutCount gives the row's index among data rows, leaving out
        // header views added to the adapter.
        menu.bind(item, holder.getLayoutPosition() - getHeaderLayoutCount());
    }
}
