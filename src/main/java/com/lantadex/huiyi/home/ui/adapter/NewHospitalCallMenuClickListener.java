/*
 * Dialog entry handler that sends the stored HospitalDataNew and Context, the dialog and the
 * chosen index to the static NewHospitalAdapter.onCallMenuClick, so no adapter instance is held.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;

import com.lantadex.huiyi.home.entity.HospitalDataNew;

final class NewHospitalCallMenuClickListener implements DialogInterface.OnClickListener{
    /**
     * Bound at creation, giving the static handler the hospital record it acts on.
     */
    private final HospitalDataNew data;
    private final Context context;

    private NewHospitalCallMenuClickListener(HospitalDataNew data, Context context) {
        this.data = data;
        this.context = context;
    }

    public static DialogInterface.OnClickListener create(HospitalDataNew data, Context context) {
        return new NewHospitalCallMenuClickListener(data, context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NewHospitalAdapter.onCallMenuClick(this.data, this.context, dialog, which);

    }
}
