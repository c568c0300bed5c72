/*
 * Fills the three view fields of a BabyVaccineActivity from the given root view, and clears them
 * again. The constructor looks up each id as a required view of the expected type, so a missing or
 * wrongly typed view fails at bind time and the message names the field. unbind sets the fields
 * and the target to null, and a second call throws IllegalStateException.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.RippleButton;

public class BabyVaccineActivity_ViewBinding<T extends BabyVaccineActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BabyVaccineActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.btnVaccinePlan = Utils.findRequiredViewAsType(source, R.id.btn_choose_vaccineplan, "field 'btnVaccinePlan'", RippleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recycleView = null;
        target.refreshLayout = null;
        target.btnVaccinePlan = null;

        this.target = null;
    }
}
