/*
 * Butterknife binding. When constructed, it finds the required activity_scan view as a ScannerView
 * and stores it in the activity's mScanner field; unbind clears that field and the target.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.scanner.widget.ScannerView;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ScanActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mScanner = Utils.findRequiredViewAsType(source, R.id.activity_scan, "field 'mScanner'", ScannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScanner = null;

        this.target = null;
    }
}
