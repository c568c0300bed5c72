/*
 * Connects WeightResultActivity's view fields to its inflated layout. The constructor looks up
 * each of the fifteen bound IDs in source and assigns the result straight into the activity's
 * fields, which is why those fields are package-visible rather than private. unbind reverses this
 * by nulling every field and dropping the target, so an instance can be unbound only once.
 */
package com.lantadex.huiyi.devices.ui.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.CircleView;

public class WeightResultActivity_ViewBinding<T extends WeightResultActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null marks a binding that is already released.
     */
    protected T target;

    @UiThread
    public WeightResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required. A missing ID or a view of another type throws at bind time with
        // the field named in the message, rather than leaving the field null.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.retest = Utils.findRequiredViewAsType(source, R.id.tv_retest, "field 'retest'", TextView.class);
        target.finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'finish'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", CircleView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
        // dividerResult is a plain View, so it needs no type check.
        target.dividerResult = Utils.findRequiredView(source, R.id.divider_result, "field 'dividerResult'");
        target.recycleviewResult = Utils.findRequiredViewAsType(source, R.id.recycleview_result, "field 'recycleviewResult'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'tvLevel1'", TextView.class);
        target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'tvLevel2'", TextView.class);
        target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_level3, "field 'tvLevel3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After unbinding, code that touches these fields must cope with null, as onDestroy does
        // for tvLocation.
        target.tvLocation = null;
        target.tvTime = null;
        target.layoutTag = null;
        target.etRemark = null;
        target.retest = null;
        target.finish = null;
        target.ivType = null;
        target.tvWeight = null;
        target.tvBmi = null;
        target.dividerResult = null;
        target.recycleviewResult = null;
        target.scrollView = null;
        target.tvLevel1 = null;
        target.tvLevel2 = null;
        target.tvLevel3 = null;

        this.target = null;
    }
}
