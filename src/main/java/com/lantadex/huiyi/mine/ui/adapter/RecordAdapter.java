/*
 * Fills each item_record row from a RecordItemData: clinic, department, doctor, optional price,
 * date, patient and a coloured record type. It then attaches a tracking id and a click handler
 * that opens the record's detail page in BroswerActivity. Fast repeated clicks are dropped.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.mine.entity.RecordItemData;

public class RecordAdapter extends BaseQuickAdapter {

    public RecordAdapter() {
        super(R.layout.item_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a RecordItemData; any other object fails the cast.
        bindRecordItem(baseViewHolder, (RecordItemData) o);
    }

    protected void bindRecordItem(BaseViewHolder baseViewHolder, RecordItemData data) {
        // The icon font is loaded from assets on each bind and applied to record_more.
        Typeface typeface = Typeface.createFromAsset(baseViewHolder.itemView.getContext().getAssets(), "iconfont.ttf");
        baseViewHolder.setTypeface(R.id.record_more, typeface);
        baseViewHolder.setText(R.id.record_corp_name, data.getCorpName());
        baseViewHolder.setText(R.id.record_dept_name, data.getDeptName());
        baseViewHolder.setText(R.id.record_doctor_type, data.getDoctorType());
        baseViewHolder.setText(R.id.record_doctor_name, getDoctorName(data));
        // The price appears only when regMode is 2. The amount is divided by 100 and shown to two
        // decimals, so 1250 becomes ￥12.50. Other rows hide the view, which matters because
        // holders are reused.
        if (data.getRegMode() == 2) {
            baseViewHolder.setVisible(R.id.record_price, true);
            baseViewHolder.setText(R.id.record_price, String.format("￥%.2f", data.getBenefitRegAmount() * 1f / 100));
        } else {
            baseViewHolder.setVisible(R.id.record_price, false);
        }
        baseViewHolder.setText(R.id.record_update_time, data.getDate());
        baseViewHolder.setText(R.id.record_patient_name, data.getPatientName());
        baseViewHolder.setText(R.id.record_type, data.getRecordType());
        baseViewHolder.setTextColor(R.id.record_type, data.getRecordTypeColor());
        // Subtracting the header count makes the first data row index 0, so with one header the
        // row at layout position 1 gets android.mine.recordList.0.
        SpmFactory.createViewSpm()
                .setSpm(String.format("android.mine.recordList.%d", baseViewHolder.getLayoutPosition() - getHeaderLayoutCount()))
                .setOnClickListener(v -> openRecordDetail(data, v))
                .bindTo(baseViewHolder.getView(R.id.item_record));
    }

    /**
     * The view's Context must be an Activity, or the cast throws. AppUtils.appendCorpIdUnion
     * extends the record-detail URL from UrlConfig with the record's corpId and id.
     */
    static void openRecordDetail(RecordItemData data, View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            BroswerActivity.launch((Activity) v.getContext(), AppUtils.appendCorpIdUnion(UrlConfig.getUrlConfig().getMyBean().getRecordDetail(), String.valueOf(data.getCorpId()), String.valueOf(data.getId())));
        }
    }

    private String getDoctorName(RecordItemData data) {
        String doctName = data.getDoctName();
        // An empty or null doctor name falls back to the department name.
        return TextUtils.isEmpty(doctName) ? data.getDeptName() : doctName;
    }
}
