/*
 * Lists ReportStatusItem rows with BaseQuickAdapter, which inflates item_report_status for each
 * row and calls convert with that row's item. The whole item is then handed to the row's
 * ReportStatusMenu through setData.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.mine.entity.ReportStatusItem;
import com.lantadex.huiyi.mine.widget.ReportStatusMenu;

/**
 * 报告状态adapter
 */

public class ReportStatusAdapter extends BaseQuickAdapter<ReportStatusItem, BaseViewHolder> {

    public ReportStatusAdapter() {
        super(R.layout.item_report_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportStatusItem item) {
        bindStatusItem(helper, item);
    }

    /**
     * Protected, so a subclass can change how a row is bound while convert stays the entry point.
     */
    protected void bindStatusItem(BaseViewHolder helper, ReportStatusItem item) {
        // getView's generic result is assigned without a check, so the view with this id must be a
        // ReportStatusMenu or the cast fails.
        ReportStatusMenu menu = helper.getView(R.id.item_report_status_menu);
        menu.setData(item);
    }
}
