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
    protected void n() {
        // Type 0 registers the checkout-item layout and also names R.layout.empty_report_detail,
        // so the empty layout sits under the same type key.
        b(ReportDetailTypeHelper.TYPE_CHECKOUT_ITEM).b(R.layout.item_report_checkout_item).a(0).b().a(R.layout.empty_report_detail).b();
        b(ReportDetailTypeHelper.TYPE_IMAGE_TITLE).b(R.layout.item_report_image_title).a(1).d();
    }

    /**
     * Returns u.getHeaderLayoutCount() as it stands when called.
     */
    @Override
    protected int l() {
        return u.getHeaderLayoutCount();
    }
}
