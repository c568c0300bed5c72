/*
 * ButterKnife view binding for DidiSearchActivity. The constructor looks up each bound view id
 * inside the source view and assigns it to the activity's matching field, failing if a view is
 * missing or of another type. unbind sets every one of those fields back to null and then drops
 * its reference to the activity, so only the first call succeeds.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class DidiSearchActivity_ViewBinding<T extends DidiSearchActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    protected T target;

    @UiThread
    public DidiSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, naming the field in the message.
        target.hospitalToolbarBack = Utils.findRequiredViewAsType(source, R.id.hospital_toolbar_back, "field 'hospitalToolbarBack'", TextView.class);
        target.hospitalToolbarSearchIcon = Utils.findRequiredViewAsType(source, R.id.hospital_toolbar_search_icon, "field 'hospitalToolbarSearchIcon'", TextView.class);
        target.hospitalToolbarSearchTitle = Utils.findRequiredViewAsType(source, R.id.hospital_toolbar_search_title, "field 'hospitalToolbarSearchTitle'", EditText.class);
        target.hospitalToolbarSearch = Utils.findRequiredViewAsType(source, R.id.hospital_toolbar_search, "field 'hospitalToolbarSearch'", LinearLayout.class);
        target.searchRecycleview = Utils.findRequiredViewAsType(source, R.id.search_recycleview, "field 'searchRecycleview'", RecyclerView.class);
        target.searchUnfind = Utils.findRequiredViewAsType(source, R.id.search_unfind, "field 'searchUnfind'", LinearLayout.class);
        target.swipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'swipRefreshLayout'", MaterialRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hospitalToolbarBack = null;
        target.hospitalToolbarSearchIcon = null;
        target.hospitalToolbarSearchTitle = null;
        target.hospitalToolbarSearch = null;
        target.searchRecycleview = null;
        target.searchUnfind = null;
        target.swipRefreshLayout = null;

        // Dropping the reference lets the activity be collected even while this binder object is
        // still held.
        this.target = null;
    }
}
