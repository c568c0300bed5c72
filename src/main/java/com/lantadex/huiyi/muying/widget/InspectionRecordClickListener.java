/*
 * Click handler for one inspection record item. It stores the record and its type at bind time. A
 * click calls the package-private InspectionRecordMenu.openReport, which is why it lives in the
 * same package.
 */
package com.lantadex.huiyi.muying.widget;

import android.view.View;

import com.lantadex.huiyi.muying.entity.InspectionRecordData;

/**
 * <p>描述：孕检记录item点击</p>
 */
final class InspectionRecordClickListener implements View.OnClickListener {

    private final InspectionRecordData data;
    /**
     * This value is the record's getType() as read in InspectionRecordMenu.bind, and it is passed
     * on unchanged as the report type.
     */
    private final int type;

    private InspectionRecordClickListener(InspectionRecordData data, int type) {
        this.data = data;
        this.type = type;
    }

    public static View.OnClickListener create(InspectionRecordData data, int type) {
        return new InspectionRecordClickListener(data, type);
    }

    @Override
    public void onClick(View view) {
        InspectionRecordMenu.openReport(data, type, view);
    }
}
