/*
 * Connects BlackDetailActivity to its layout. The constructor finds each of the six views by id in
 * the given root and stores it in the matching field of the activity. unbind sets those fields to
 * null and drops the activity reference, so a second unbind call throws.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class BlackDetailActivity_ViewBinding<T extends BlackDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BlackDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.blackListCorpName = Utils.findRequiredViewAsType(source, R.id.black_list_corp_name, "field 'blackListCorpName'", TextView.class);
        target.blackListDeptName = Utils.findRequiredViewAsType(source, R.id.black_list_dept_name, "field 'blackListDeptName'", TextView.class);
        target.blackListDoctorName = Utils.findRequiredViewAsType(source, R.id.black_list_doctor_name, "field 'blackListDoctorName'", TextView.class);
        target.blackListDate = Utils.findRequiredViewAsType(source, R.id.black_list_date, "field 'blackListDate'", TextView.class);
        target.tipMsg = Utils.findRequiredViewAsType(source, R.id.tip_msg, "field 'tipMsg'", TextView.class);
        target.blackStausBt = Utils.findRequiredViewAsType(source, R.id.black_staus_bt, "field 'blackStausBt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A null target means unbind already ran.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.blackListCorpName = null;
        target.blackListDeptName = null;
        target.blackListDoctorName = null;
        target.blackListDate = null;
        target.tipMsg = null;
        target.blackStausBt = null;

        // Clearing target is what marks this binding as used up.
        this.target = null;
    }
}
