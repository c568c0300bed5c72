/*
 * Dialog entry handler that passes the stored Context, the dialog and the index of the chosen
 * entry to HospitalAdapter.onCallMenuClick.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;

final class HospitalCallMenuClickListener implements DialogInterface.OnClickListener{
    private final HospitalAdapter adapter;
    /**
     * Captured at creation rather than taken from the dialog, so the adapter gets the Context
     * supplied to create.
     */
    private final Context context;

    private HospitalCallMenuClickListener(HospitalAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    public static DialogInterface.OnClickListener create(HospitalAdapter adapter, Context context) {
        return new HospitalCallMenuClickListener(adapter, context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.adapter.onCallMenuClick(this.context, dialog, which);

    }
}
