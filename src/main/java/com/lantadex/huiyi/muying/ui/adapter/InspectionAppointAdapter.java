/*
 * Lists antenatal inspection appointments with title, date range and focus text. Each row has two
 * tracked click targets. The row body opens InspectionAppointDetailActivity, and the record button
 * opens InspectionRecordActivity. Both launches go through the Activity passed to the constructor
 * and skip fast double taps. Tracking tags use the pinyin of the title.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.muying.entity.InspectionAppointData;
import com.lantadex.huiyi.muying.ui.InspectionAppointDetailActivity;
import com.lantadex.huiyi.muying.ui.InspectionRecordActivity;

public class InspectionAppointAdapter extends BaseQuickAdapter<InspectionAppointData, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, InspectionAppointData item) {
        bindAppoint(helper, item);
    }

     Activity activity;
    public InspectionAppointAdapter(Activity activity){
        super(R.layout.item_inspection_appoint);
        this.activity = activity;
    }

    protected void bindAppoint(BaseViewHolder helper, final InspectionAppointData data) {
        // The date line reads "begin 至 end" and the focus line is prefixed with 检查重点. Both are
        // filled with String.format and the default locale.
        helper.setText(R.id.item_inspection_appoint_title, data.getTitle())
                .setText(R.id.item_inspection_appoint_date, String.format("%s 至 %s", data.getBeginTime(), data.getEndTime()))
                .setText(R.id.item_inspection_appoint_care, String.format("检查重点：%s", data.getDescrip()));

        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        // The list and record tags share the title's pinyin but differ in their middle segment, so
        // the two buttons are told apart in tracking.
        SpmFactory.createViewSpm().setSpm("android.productionInspectionAppointment.list." + PinyinComparator.toPinyin(data.getTitle()))
                .setOnClickListener(view -> onAppointClick(data, view))
                .bindTo(helper.getView(R.id.item_inspection_appoint));

        SpmFactory.createViewSpm().setSpm("android.productionInspectionAppointment.record." + PinyinComparator.toPinyin(data.getTitle()))
                .setOnClickListener(view -> onRecordClick(data, view))
                .bindTo(helper.getView(R.id.item_inspection_appoint_record));
    }

    final void onAppointClick(InspectionAppointData data,View v){
        // ClickUtils.isFastDoubleClick screens out rapid taps so the detail screen is not launched
        // twice. The literal 1 is passed through to the launch call unchanged.
        if (!ClickUtils.isFastDoubleClick()) {
            InspectionAppointDetailActivity.launch(activity, data,1);
        }
    }

    void onRecordClick(InspectionAppointData data,View v){
        if (!ClickUtils.isFastDoubleClick()) {
            InspectionRecordActivity.launch(activity, data);
        }
    }

}
