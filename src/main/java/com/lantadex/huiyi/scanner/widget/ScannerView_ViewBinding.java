/*
 * Copies views from the inflated layout into ScannerView's package-visible fields when ScannerView
 * calls ButterKnife.bind, and clears them again on unbind. The constructor must run before any
 * ScannerView code touches those fields. unbind is meant to be called only once per instance.
 */
package com.lantadex.huiyi.scanner.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ScannerView_ViewBinding<T extends ScannerView> implements Unbinder {
    protected T target;

    @UiThread
    public ScannerView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or its view has a
        // different type. The quoted field name is used in that error message.
        target.mPatients = Utils.findRequiredViewAsType(source, R.id.patients_list, "field 'mPatients'", RecyclerView.class);
        target.mPatientsCancel = Utils.findRequiredViewAsType(source, R.id.patients_cancel, "field 'mPatientsCancel'", TextView.class);
        target.mPatientsConfirm = Utils.findRequiredViewAsType(source, R.id.patients_confirm, "field 'mPatientsConfirm'", TextView.class);
        target.mInvalid = Utils.findRequiredViewAsType(source, R.id.scan_invalid, "field 'mInvalid'", TextView.class);
        target.mAgain = Utils.findRequiredViewAsType(source, R.id.scan_again, "field 'mAgain'", TextView.class);
        target.mCheckSuccessNotice = Utils.findRequiredViewAsType(source, R.id.scan_check_success_notice, "field 'mCheckSuccessNotice'", TextView.class);
        target.mCheckSuccessFinish = Utils.findRequiredViewAsType(source, R.id.scan_check_success_finish, "field 'mCheckSuccessFinish'", TextView.class);
        target.mCheckFailAgain = Utils.findRequiredViewAsType(source, R.id.scan_check_fail_again, "field 'mCheckFailAgain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPatients = null;
        target.mPatientsCancel = null;
        target.mPatientsConfirm = null;
        target.mInvalid = null;
        target.mAgain = null;
        target.mCheckSuccessNotice = null;
        target.mCheckSuccessFinish = null;
        target.mCheckFailAgain = null;

        // Dropping the reference marks the bindings as cleared. @CallSuper makes subclasses that
        // override unbind call this version.
        this.target = null;
    }
}
