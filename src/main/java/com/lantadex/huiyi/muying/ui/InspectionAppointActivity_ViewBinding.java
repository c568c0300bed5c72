/*
 * Butter Knife binding that fills the activity's appointment list field from the inflated view and
 * sets it back to null in unbind. The lookup fails if the id is missing from the layout or is not
 * a RecyclerView.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class InspectionAppointActivity_ViewBinding<T extends InspectionAppointActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InspectionAppointActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mInspectionAppointList = Utils.findRequiredViewAsType(source, R.id.inspection_appoint_list, "field 'mInspectionAppointList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared on the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInspectionAppointList = null;

        this.target = null;
    }
}
