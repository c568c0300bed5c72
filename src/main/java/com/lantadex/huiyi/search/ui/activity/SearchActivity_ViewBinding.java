/*
 * Connects SearchActivity's five view fields to the views with matching ids under a given root
 * view, and later detaches them. The constructor fills each field through
 * Utils.findRequiredViewAsType, which names the field in its error when a view is absent or of the
 * wrong type. unbind() nulls the same fields and then the target.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.search.other.SearchView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.mRcSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mRcSearchHistory'", RecyclerView.class);
        target.searchUnfind = Utils.findRequiredViewAsType(source, R.id.search_unfind, "field 'searchUnfind'", LinearLayout.class);
        target.searchNohistory = Utils.findRequiredViewAsType(source, R.id.search_nohistory, "field 'searchNohistory'", LinearLayout.class);
        target.layout_hospital = Utils.findRequiredViewAsType(source, R.id.layout_hospital, "field 'layout_hospital'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchView = null;
        target.mRcSearchHistory = null;
        target.searchUnfind = null;
        target.searchNohistory = null;
        target.layout_hospital = null;

        this.target = null;
    }
}
