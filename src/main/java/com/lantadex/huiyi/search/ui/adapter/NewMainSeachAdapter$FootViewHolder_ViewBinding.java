/*
 * Fills the footer holder's seemore text view from the search_click_seemore id when constructed
 * and nulls it on unbind. FootViewHolder's ButterKnife.bind call reaches this class by name, and a
 * second unbind throws because target is already cleared.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class NewMainSeachAdapter$FootViewHolder_ViewBinding<T extends NewMainSeachAdapter.FootViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewMainSeachAdapter$FootViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the inflated footer layout lacks this id.
        target.seemore = Utils.findRequiredViewAsType(source, R.id.search_click_seemore, "field 'seemore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.seemore = null;

        this.target = null;
    }
}
