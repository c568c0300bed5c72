/*
 * Registers the two item layouts of the report detail list with the multi-type adapter helper and
 * tells the helper how many header rows come before the data. It is built with no initial data,
 * and the adapter it reads from is the helper's mAdapter.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;
import com.crazysunj.multitypeadapter.helper.AsynAdapterHelper;
import com.lantadex.huiyi.R;

/**
 * 报告详情列表的多类型布局注册
 */


public class ReportDetailTypeHelper extends AsynAdapterHelper<MultiHeaderEntity, NewReportDetailAdapter> {

    public static final int TYPE_EMPTY=0;
    public static final int TYPE_CHECKOUT_ITEM=0;
    public static final int TYPE_IMAGE_TITLE=1;
    private static final int LEVEL_CHECKOUT_ITEM = 0;
    private static final int LEVEL_IMAGE_TITLE = 1;

    public ReportDetailTypeHelper() {
        super(null);
    }

    @Override
    protected void registerMoudle() {
        // Type 0 registers the checkout-item layout and, for its empty row,
        // R.layout.empty_report_detail.
        registerMoudle(ReportDetailTypeHelper.TYPE_CHECKOUT_ITEM).layoutResId(R.layout.item_report_checkout_item).level(0).empty().emptyLayoutResId(R.layout.empty_report_detail).register();
        // Type 1 uses the image-title layout at level 1 and registers no empty layout, so of the
        // two registered types only type 0 has an empty row.
        registerMoudle(ReportDetailTypeHelper.TYPE_IMAGE_TITLE).layoutResId(R.layout.item_report_image_title).level(1).register();
    }

    /**
     * Returns the adapter's header layout count as it stands when called.
     */
    @Override
    protected int getPreDataCount() {
        // Header rows sit before the data; with one header view, the first data row is at adapter
        // position 1.
        return mAdapter.getHeaderLayoutCount();
    }
}
