/*
 * Butter Knife binding that assigns eleven view fields of WaittingInquiryActivity from a source
 * view and clears them again on unbind. The constructor must run before showQueue, the refresh
 * calls or the content-holder calls touch these fields, and unbind can run only once per binding.
 */
package com.lantadex.huiyi.inquiry.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class WaittingInquiryActivity_ViewBinding<T extends WaittingInquiryActivity> implements Unbinder {
    /**
     * Held until unbind so it can null the same activity's fields; null afterwards marks the
     * binding as cleared.
     */
    protected T target;

    @UiThread
    public WaittingInquiryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup throws if its id is absent from the layout or the found view cannot be cast
        // to the requested type, and the message names the field, so a missing id fails here
        // rather than later at first use.
        target.contentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'contentViewHolder'", ContentViewHolder.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.show_refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvAhead = Utils.findRequiredViewAsType(source, R.id.tv_ahead, "field 'tvAhead'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws IllegalStateException instead of dereferencing a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views once unbinding is done.
        target.contentViewHolder = null;
        target.refreshLayout = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvClass = null;
        target.tvDept = null;
        target.tvHospital = null;
        target.tvDate = null;
        target.tvIndex = null;
        target.tvAhead = null;
        target.tvStatus = null;

        this.target = null;
    }
}
