/*
 * Butter Knife binding that fills the detail screen's four text views, the appoint button and the
 * ContentViewHolder from the inflated view when it is constructed. unbind sets every one of them
 * to null. findRequiredViewAsType fails if an id is missing from the layout or has a different
 * view type, so the layout must keep all six ids.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;

public class InspectionAppointDetailActivity_ViewBinding<T extends InspectionAppointDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InspectionAppointDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mWeeks = Utils.findRequiredViewAsType(source, R.id.inspection_weeks, "field 'mWeeks'", TextView.class);
        target.mKey = Utils.findRequiredViewAsType(source, R.id.inspection_key, "field 'mKey'", TextView.class);
        target.mRecordWeeksRule = Utils.findRequiredViewAsType(source, R.id.inspection_record_weeks_rule, "field 'mRecordWeeksRule'", TextView.class);
        target.mCareInfo = Utils.findRequiredViewAsType(source, R.id.inspection_care_info, "field 'mCareInfo'", TextView.class);
        target.mAppointImmediately = Utils.findRequiredViewAsType(source, R.id.inspection_appoint_immediately, "field 'mAppointImmediately'", SuperTextView.class);
        // showRetry must resolve here, because initViews sets its retry listener and
        // loadInitialData switches its views.
        target.showRetry = Utils.findRequiredViewAsType(source, R.id.content_showretry, "field 'showRetry'", ContentViewHolder.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind clears target, so it can succeed only once; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWeeks = null;
        target.mKey = null;
        target.mRecordWeeksRule = null;
        target.mCareInfo = null;
        target.mAppointImmediately = null;
        target.showRetry = null;

        // Releasing the activity reference marks the binding as spent.
        this.target = null;
    }
}
