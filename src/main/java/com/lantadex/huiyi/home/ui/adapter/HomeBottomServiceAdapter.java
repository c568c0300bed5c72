/*
 * Shows each HomeBottomService in the item_home_bottom_service layout by passing it, along with
 * its index among the data rows, to the HomeBottomMenu widget.
 */
package com.lantadex.huiyi.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.HomeBottomMenu;
import com.lantadex.huiyi.home.entity.HomeBottomService;

public class HomeBottomServiceAdapter extends BaseQuickAdapter {
    public HomeBottomServiceAdapter() {
        super(R.layout.item_home_bottom_service);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindBottomService(baseViewHolder, (HomeBottomService) o);
    }

    protected void bindBottomService(BaseViewHolder baseViewHolder, HomeBottomService service) {
        final HomeBottomMenu bottomMenu = (HomeBottomMenu) baseViewHolder.getView(R.id.item_home_bottom_service);
        // Subtracting the header count makes the first data row index 0; with one header, layout
        // position 1 becomes 0.
        bottomMenu.bind(service, baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
    }
}
