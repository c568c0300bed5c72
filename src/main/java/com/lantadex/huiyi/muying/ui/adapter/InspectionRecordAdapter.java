/*
 * Shows inspection records, one item_inspection_record row each. The adapter does no field binding
 * itself. It hands each record and its data index to the row's InspectionRecordMenu view, which
 * does the rendering.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.muying.entity.InspectionRecordData;
import com.lantadex.huiyi.muying.widget.InspectionRecordMenu;

public class InspectionRecordAdapter extends BaseQuickAdapter<InspectionRecordData, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, InspectionRecordData item) {
        bindRecord(helper, item);
    }

    public InspectionRecordAdapter() {
        super(R.layout.item_inspection_record);
    }

    protected void bindRecord(BaseViewHolder helper, InspectionRecordData data) {
        // Subtracting the header count turns the layout position into an index into the data list.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        InspectionRecordMenu menu = helper.getView(R.id.menu_inspection_record);
        menu.bind(data,position);
    }
}
