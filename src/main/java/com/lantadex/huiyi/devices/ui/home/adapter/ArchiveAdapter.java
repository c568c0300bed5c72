/*
 * Binds each PatientData to an item_archive row: BaseQuickAdapter calls convert for every item,
 * and convert hands it to bindPatientData, which fills name, sex, age and ID number.
 */
package com.lantadex.huiyi.devices.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.recharge.entity.PatientData;

import java.util.Date;

public class ArchiveAdapter extends BaseQuickAdapter<PatientData, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PatientData patientData) {
        bindPatientData(baseViewHolder, patientData);
    }

    public ArchiveAdapter() {
        super(R.layout.item_archive);
    }

    protected void bindPatientData(BaseViewHolder baseViewHolder, PatientData patientData) {
        baseViewHolder.setText(R.id.tv_name, patientData.getPatientName());
        // Sex code 1 shows 男; every other value, including 0, shows 女.
        baseViewHolder.setText(R.id.tv_sex, patientData.getSex() == 1 ? "男" : "女");
        // The birthday is read as epoch milliseconds for Date, and the age from DateUtils.getAge
        // gets a 岁 suffix.
        baseViewHolder.setText(R.id.tv_age, DateUtils.getAge(new Date(patientData.getBirthday())) + "岁");
        // Child records show an empty ID number instead of their stored one.
        baseViewHolder.setText(R.id.tv_idno, patientData.isChild() ? "" : patientData.getIdNo());
    }
}
