package com.lantadex.huiyi.inquiry.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.inquiry.entity.InquiryDoctListData;

/**
 * The doctors of a hospital who answer inquiries online: photo, name and title, department and
 * hospital.
 */
public class InquiryDoctorAdapter extends BaseQuickAdapter<InquiryDoctListData.DoctInfo, BaseViewHolder> {

    public InquiryDoctorAdapter(Context context) {
        super(R.layout.item_inquiry_doctor);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryDoctListData.DoctInfo item) {
        Glide.with(mContext).load(item.getDoctLogo()).into((ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_name, item.getDoctName() + "  " + item.getDoctProfe())
                .setText(R.id.tv_hospital_and_dept, item.getCorpName() + "  " + item.getDeptName());
    }
}
