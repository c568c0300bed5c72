/*
 * Dialog entry handler that sends the stored HospitalDataNew and Context, the dialog and the
 * chosen index to the static NewHospitalAdapter.onContactMenuClick, so no adapter instance is
 * held.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;

import com.lantadex.huiyi.home.entity.HospitalDataNew;

final class NewHospitalContactMenuClickListener implements DialogInterface.OnClickListener{
    private final HospitalDataNew hospitalData;
    private final Context context;

    private NewHospitalContactMenuClickListener(HospitalDataNew hospitalData, Context context) {
        this.hospitalData = hospitalData;
        this.context = context;
    }

    /**
     * The parameter named data is stored in the field hospitalData; both names refer to the same
     * record.
     */
    public static DialogInterface.OnClickListener create(HospitalDataNew data, Context context) {
        return new NewHospitalContactMenuClickListener(data, context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NewHospitalAdapter.onContactMenuClick(this.hospitalData, this.context, dialog, which);

    }
}
