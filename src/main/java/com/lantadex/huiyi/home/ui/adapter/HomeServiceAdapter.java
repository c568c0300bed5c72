/*
 * Shows a sectioned service list of ConvertWindowService rows. Header rows use item_normal_title
 * and show the section name. Item rows pass their service and their index past any adapter headers
 * to a HomeBottomMenu. isHeaderAt lets callers test whether a data position holds a header.
 */
package com.lantadex.huiyi.home.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.HomeBottomMenu;
import com.lantadex.huiyi.home.entity.ConvertWindowService;

public class HomeServiceAdapter extends BaseSectionQuickAdapter {
    public HomeServiceAdapter() {
        super(R.layout.item_home_bottom_service, R.layout.item_normal_title, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindService(baseViewHolder, (ConvertWindowService) o);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindSectionHeader(helper, (ConvertWindowService) item);
    }

    protected void bindSectionHeader(BaseViewHolder baseViewHolder, ConvertWindowService service) {
        // The top spacer and line are hidden only for the header at index 0 of the data, so the
        // list doesn't start with a gap. indexOf matches by equals, so an equal entry earlier in
        // the list decides.
        final boolean visible = mData.indexOf(service) != 0;
        baseViewHolder.setVisible(R.id.item_normal_top, visible);
        baseViewHolder.setVisible(R.id.item_normal_top_line, visible);
        baseViewHolder.setText(R.id.item_normal_title, service.header);
    }

    protected void bindService(BaseViewHolder baseViewHolder, ConvertWindowService service) {
        final HomeBottomMenu bottomMenu = (HomeBottomMenu) baseViewHolder.getView(R.id.item_home_bottom_service);
        bottomMenu.bind(service.t, baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
    }

    public boolean isHeaderAt(int position) {
        // The position indexes mData directly, so it is not offset by adapter headers, and an
        // index outside the list throws.
        return ((ConvertWindowService) mData.get(position)).isHeader;
    }
}
