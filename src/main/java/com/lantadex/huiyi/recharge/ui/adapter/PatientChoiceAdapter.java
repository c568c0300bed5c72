/*
 * List adapter for choosing a patient. Each PatientData row shows a child or adult icon and label,
 * a masked ID number and the patient's name. An idType of 2 picks the child layout, which shows
 * the guardian's ID number instead of the patient's. A row click goes to the registered
 * OnPatientItemClickListener with the item's position, counted without header rows, and when no
 * listener is set the click is ignored.
 */
package com.lantadex.huiyi.recharge.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.recharge.entity.PatientData;

public class PatientChoiceAdapter extends BaseQuickAdapter {
    private static final String ADULT_LABEL = "成人";
    private static final String CHILD_LABEL = "儿童";
    private static final String GUARDIAN_ID_FORMAT = "监护人身份证号：%s";
    private static final String ID_FORMAT = "身份证号：%s";
    /**
     * The pattern needs at least eight digits in a row. The replacement keeps the first three and
     * the last four digits and writes eleven asterisks in place of whatever lies between, so
     * "12345678" becomes "123***********5678". Text without such a run is left unchanged.
     */
    private static final String ID_MASK_PATTERN = "(\\d{3})(\\d+)(\\d{4})";
    private static final String ID_MASK_REPLACEMENT = "$1***********$3";
    public static final String PROMPT = "选择需要操作的就诊人";
    private OnPatientItemClickListener listener;

    public interface OnPatientItemClickListener {
        void onPatientClick(PatientData patient, int position);
    }

    public PatientChoiceAdapter() {
        super(R.layout.item_patient_choice);
    }

    protected void bindItem(BaseViewHolder holder, PatientData data) {
        String idFormat;
        String template = ID_MASK_PATTERN;
        String replacement = ID_MASK_REPLACEMENT;
        boolean isChild = data.getIdType() == 2;
        if(isChild) {
            holder.setImageResource(R.id.item_patient_icon, R.mipmap.child);
            holder.setText(R.id.item_patient_flag, "儿童");
            // getGuarderIdNo must not be null here, or replaceAll throws NullPointerException.
            holder.setText(R.id.item_patient_id, String.format("监护人身份证号：%s", new Object[]{data.getGuarderIdNo().replaceAll(template, replacement)}));
        }else {
            holder.setImageResource(R.id.item_patient_icon, R.mipmap.adult);
            holder.setText(R.id.item_patient_flag, "成人");
            String idNo = data.getIdNo();
            idFormat = "身份证号：%s";
            // From here on, template holds the display format rather than the mask pattern, which
            // is why the constants are passed directly on the next line.
            template = idFormat;
            Object[] formatArgs = new Object[]{idNo.replaceAll(ID_MASK_PATTERN, ID_MASK_REPLACEMENT)};
            holder.setText(R.id.item_patient_id, String.format(template, formatArgs));
        }

        holder.setText(R.id.item_patient_name, data.getPatientName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatientChoiceAdapter.this.notifyItemClicked(data, holder, view);
            }
        });
    }

    final void notifyItemClicked(PatientData patient, BaseViewHolder holder, View itemView) {
        if(this.listener != null) {
            // getLayoutPosition counts header views, so subtracting getHeaderLayoutCount gives the
            // index into the data. For example, with one header the first patient sits at layout
            // position 1 and is reported as 0.
            this.listener.onPatientClick(patient, holder.getLayoutPosition() - this.getHeaderLayoutCount());
        }
    }

    public void setOnPatientItemClickListener(OnPatientItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindItem(helper, ((PatientData)item));
    }
}
