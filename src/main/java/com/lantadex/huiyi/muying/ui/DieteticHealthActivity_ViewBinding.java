/*
 * Butter Knife binding that fills the activity's search bar and grid list fields from the inflated
 * view when it is constructed, and sets them back to null in unbind. findRequiredViewAsType fails
 * if an id is missing from the layout or has a different view type.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;

public class DieteticHealthActivity_ViewBinding<T extends DieteticHealthActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DieteticHealthActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.muying_search_bar, "field 'mSearchBar'", SuperTextView.class);
        target.mDieteticHealthList = Utils.findRequiredViewAsType(source, R.id.dietetic_health_list, "field 'mDieteticHealthList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once: target is cleared at the end, so a second call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchBar = null;
        target.mDieteticHealthList = null;

        // Dropping the reference lets the activity be collected and marks the binding as spent.
        this.target = null;
    }
}
