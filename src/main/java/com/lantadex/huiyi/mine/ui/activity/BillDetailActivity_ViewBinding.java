/*
 * Connects BillDetailActivity to its layout. The constructor finds each view by id in the given
 * root and stores it in the matching field of the activity. unbind sets those fields to null and
 * drops the activity reference, so a second unbind call throws.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;

/**
 * T may be BillDetailActivity or a subclass of it; the fields written here are package-private in
 * the activity, which is why this class lives in the same package.
 */
public class BillDetailActivity_ViewBinding<T extends BillDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BillDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife throws if the id is missing from the layout or the view has the wrong type;
        // the quoted text names the field in that error.
        target.billState = Utils.findRequiredViewAsType(source, R.id.bill_state, "field 'billState'", TextView.class);
        target.billFee = Utils.findRequiredViewAsType(source, R.id.bill_fee, "field 'billFee'", TextView.class);
        target.billFeeType = Utils.findRequiredViewAsType(source, R.id.bill_fee_type, "field 'billFeeType'", TextView.class);
        target.billFeeDetil = Utils.findRequiredViewAsType(source, R.id.bill_fee_detil, "field 'billFeeDetil'", TextView.class);
        target.billCorpName = Utils.findRequiredViewAsType(source, R.id.bill_corp_name, "field 'billCorpName'", TextView.class);
        target.billDataFrom = Utils.findRequiredViewAsType(source, R.id.bill_data_from, "field 'billDataFrom'", TextView.class);
        target.billDataNum = Utils.findRequiredViewAsType(source, R.id.bill_data_num, "field 'billDataNum'", TextView.class);
        target.billDataInfo = Utils.findRequiredViewAsType(source, R.id.bill_data_info, "field 'billDataInfo'", TextView.class);
        target.billDataTime = Utils.findRequiredViewAsType(source, R.id.bill_data_time, "field 'billDataTime'", TextView.class);
        target.showRetry = Utils.findRequiredViewAsType(source, R.id.bill_showretry, "field 'showRetry'", ContentViewHolder.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.billState = null;
        target.billFee = null;
        target.billFeeType = null;
        target.billFeeDetil = null;
        target.billCorpName = null;
        target.billDataFrom = null;
        target.billDataNum = null;
        target.billDataInfo = null;
        target.billDataTime = null;
        target.showRetry = null;

        // Clearing target is what marks this binding as used up.
        this.target = null;
    }
}
