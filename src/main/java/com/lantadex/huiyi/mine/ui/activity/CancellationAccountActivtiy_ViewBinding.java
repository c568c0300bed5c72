/*
 * Copies the two views the cancellation screen uses into the activity's fields, looking them up by
 * resource id when constructed, and clears those fields again on unbind. findRequiredViewAsType
 * fails if a view is missing or has the wrong type.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class CancellationAccountActivtiy_ViewBinding<T extends CancellationAccountActivtiy> implements Unbinder {
    protected T target;

    @UiThread
    public CancellationAccountActivtiy_ViewBinding(T target, View source) {
        this.target = target;

        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'tvPhoneNum'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPhoneNum = null;
        target.btnNext = null;

        this.target = null;
    }
}
