/*
 * Binds each conversation record to one row of the check-in doctor list, filling the avatar and
 * six text fields through small formatting helpers and attaching a click listener per row. A tap
 * comes back into onItemClick, which shows a toast when the record has no chat doctor id and
 * otherwise opens the chat screen for that doctor. mContext is used both for image loading and as
 * the Activity that launches the chat, so the list must be hosted in an Activity.
 */
package com.lantadex.huiyi.checkin.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.im.ui.IMChattingActivity;
import com.lantadex.huiyi.inquiry.entity.ConversationData;

import java.util.Locale;

public class CheckInDoctorListAdapter extends BaseQuickAdapter<ConversationData, BaseViewHolder>{
    public CheckInDoctorListAdapter() {
        super(R.layout.item_check_in_doctor);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationData item) {
        bindItem(helper, item);
    }

    /**
     * Each bind replaces the row's click listener with a new one tied to the current item, so a
     * recycled row never opens the chat for the record it showed before.
     */
    protected void bindItem(BaseViewHolder helper, ConversationData item) {

        Glide.with(mContext).load(item.getDoctPictureUrl()).into((ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_name_and_classify, formatDoctorName(item));
        helper.setText(R.id.tv_score, formatScore(item));
        helper.setText(R.id.tv_status, formatStatus(item));
        helper.setText(R.id.tv_hospital_and_dept, formatHospitalAndDept(item));
        helper.setText(R.id.tv_patient, formatPatientName(item));
        helper.setText(R.id.tv_time, formatTime(item));
        helper.getView(R.id.rl_content).setOnClickListener(DoctorItemClickListener.create(this, item));
    }

    void onItemClick(ConversationData item, View v) {
        if(TextUtils.isEmpty(item.getRcDoctId())){
            ToastUtils.show(mContext,"医生未注册聊天");
        }
        else {
            // The cast throws ClassCastException if mContext is not an Activity; the conversation
            // id becomes a string by concatenation.
            IMChattingActivity.launch(((Activity) mContext), item.getRcDoctId(), item.getId() + "",
                    100);
        }
    }

    private String formatTime(ConversationData item) {
        String s = "";
        // Any exception from the date formatting is printed and swallowed, leaving the time text
        // empty rather than failing the whole bind.
        try {
            s = DateUtils.formatMillis(item.getSubmitDate(),"MM/dd HH:mm");
        }catch (Exception e){
            e.printStackTrace();
        }
        return s;
    }

    private String formatPatientName(ConversationData item) {
        StringBuilder s = new StringBuilder("就诊人  ");
        if(!TextUtils.isEmpty(item.getPatientName())){
            s.append(item.getPatientName());
        }
        return s.toString();
    }

    private String formatHospitalAndDept(ConversationData item) {
        StringBuilder s = new StringBuilder();
        s.append(item.getCorpName()).append("  ").append(item.getDeptName());
        return s.toString();
    }

    private String formatStatus(ConversationData item) {
        // Status 1 and 2 each map to their own label; every other value falls back to the third
        // label.
        return item.getRegisterStatus()==1?"报到未完成":(item.getRegisterStatus()==2?"已报到":"无状态");
    }

    private String formatScore(ConversationData item) {
        // Formats rates with one decimal place, for example 4.26 becomes 4.3.
        return String.format(Locale.CHINA,"%.1f",item.getRates());
    }

    private String formatDoctorName(ConversationData item) {
        StringBuilder s=new StringBuilder();
        s.append(item.getDoctName()).append("  ").append(item.getDoctProfe());
        return s.toString();
    }
}
