/*
 * Shows each health record as a row with report name, icon, date and patient name, and opens
 * HealthyDataDeatailActivity on tap. bindRecord fills the row and attaches a tracked click
 * listener. That listener calls openRecordDetail with the record.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.mine.entity.HealthyRecord;
import com.lantadex.huiyi.mine.ui.activity.HealthyDataDeatailActivity;
import com.obtaria.framework.widget.RemoteImageView;

public class HealthDataAdapter extends BaseQuickAdapter<HealthyRecord, BaseViewHolder> {
    /**
     * Used only as the launch context for the detail screen.
     */
    Activity activity;

     @Override
     protected void convert(BaseViewHolder helper, HealthyRecord item) {
          bindRecord(helper, item);
     }

     public HealthDataAdapter(Activity mContext) {
          super(R.layout.item_healthdata);
          this.activity = mContext;
     }

     protected void bindRecord(BaseViewHolder holder, final HealthyRecord record) {
          holder.setText(R.id.report_title, record.getReportName());
          RemoteImageView reportImage =  ((RemoteImageView) holder.getView(R.id.report_image));
          // Only a report named exactly "手机健康报告" (phone health report) gets the first icon. Every
          // other name, including null, gets the second.
          if(TextUtils.equals(record.getReportName(),"手机健康报告")){
               reportImage.setImageUri("https://images.example/i4/2d18992c74db047d3aee0c9c8106c762-84-84.png");
          }else{
               reportImage.setImageUri("https://images.example/i4/6e1cb9c74e11225caf175d842c53e74b-84-84.png");
          }
          holder.setText(R.id.report_time, record.getDate());
          holder.setText(R.id.tv_patient_name, record.getName());
          final LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_healthdata);
          SpmFactory.createViewSpm()
                  .setSpm(String.format("android.healthdata.list.%d", holder.getLayoutPosition() - getHeaderLayoutCount()))

                  .setOnClickListener(v -> openRecordDetail(record, v))
                  .bindTo(linearLayout);
     }

     void openRecordDetail(HealthyRecord healthyRecord, View v) {
          // The detail screen gets only the record id and source type, not the record object.
          HealthyDataDeatailActivity.lauch(activity, healthyRecord.getId(), healthyRecord.getSourceType());
     }
}
