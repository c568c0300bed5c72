/*
 * Shows the patients from a scan as a list, one row per ScanData.PatientListBean, and keeps a
 * single selection through each bean's checked flag. Binding fills the name, ID number and check
 * mark, disables the row's views when the patient has no bound card, and attaches a tracking tag
 * plus a PatientClickListener. Clicking an unbound row shows a centered warning toast, while
 * clicking a bound row moves the check to that row, which getCheckedPatient reads back later.
 */
package com.lantadex.huiyi.scanner.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.scanner.entity.ScanData;

/**
 * 就诊人列表适配器
 */
public class PatientsAdapter extends BaseQuickAdapter {

    private static final String unbindWarning = "该就诊人未绑定就诊卡\n请先在自助设备办理就诊卡";
    private static final String patientEventFormat = "android.scan.patient.%d";

    public PatientsAdapter() {
        super(R.layout.item_patient);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPatient(helper, (ScanData.PatientListBean) item);
    }

    protected void bindPatient(BaseViewHolder holder, ScanData.PatientListBean patientListBean) {
        View item = holder.getView(R.id.item_patient);
        TextView patientName = holder.getView(R.id.item_patient_name);
        TextView patientId = holder.getView(R.id.item_patient_id);
        ImageView patientCheck = holder.getView(R.id.item_patient_check);
        patientName.setText(patientListBean.getPatientName());
        patientId.setText(patientListBean.getIdNo());
        patientCheck.setSelected(patientListBean.isChecked());

        boolean patientBoundCard = patientListBean.isBindCard();
        patientName.setEnabled(patientBoundCard);
        patientId.setEnabled(patientBoundCard);
        patientCheck.setEnabled(patientBoundCard);

        // The holder position counts header views, so they are subtracted to index mData. With one
        // header, layout position 3 becomes item 2.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        final String field = String.format(patientEventFormat, patientListBean.getId());
        SpmFactory.createViewSpm().setSpm(field).setOnClickListener(PatientClickListener.create(this, patientBoundCard, position)).bindTo(item);
    }

    final void onPatientItemClick(boolean patientBoundCard, int position, View item) {
        if (!patientBoundCard) {
            Toast toast = Toast.makeText(mContext, unbindWarning, Toast.LENGTH_SHORT);
            // Looks up the framework id named message to reach the toast's text view, so the
            // two-line warning is centered in the toast as well as on screen.
            int idContainer = mContext.getResources().getIdentifier("message", "id", "android");
            TextView textView = (TextView) toast.getView().findViewById(idContainer);
            textView.setGravity(Gravity.CENTER);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            selectPatient(position);
        }
    }

    public void selectPatient(int position) {
        // A position at or past the list size is ignored. Otherwise every row is unchecked before
        // the chosen one is checked, so at most one stays selected.
        if (position < mData.size()) {
            for (Object i : mData) {
                ((ScanData.PatientListBean) i).setChecked(false);
            }
            ((ScanData.PatientListBean) mData.get(position)).setChecked(true);
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first checked bean in list order, or null when nothing is checked or the list is
     * empty.
     */
    public ScanData.PatientListBean getCheckedPatient() {
        ScanData.PatientListBean getChecked = null;
        for (Object i : mData) {
            if (((ScanData.PatientListBean) i).isChecked()) {
                getChecked = (ScanData.PatientListBean) i;
                break;
            }
        }
        return getChecked;
    }
}
