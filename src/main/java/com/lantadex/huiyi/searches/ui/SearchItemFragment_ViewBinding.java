/*
 * Binds the recycler view and content holder of SearchItemFragment from the fragment's view on
 * construction, and nulls both on unbind, which can be called only once.
 */
package com.lantadex.huiyi.searches.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;

public class SearchItemFragment_ViewBinding<T extends SearchItemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is absent from the source view or belongs to another view type.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.contentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'contentViewHolder'", ContentViewHolder.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind has already run, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recycleView = null;
        target.contentViewHolder = null;

        this.target = null;
    }
}
