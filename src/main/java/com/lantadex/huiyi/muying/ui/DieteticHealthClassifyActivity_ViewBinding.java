/*
 * Butter Knife binding that fills the classify screen's search bar and list fields from the
 * inflated view when it is constructed, and sets both to null in unbind. findRequiredViewAsType
 * fails if an id is missing from the layout or has a different view type.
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

public class DieteticHealthClassifyActivity_ViewBinding<T extends DieteticHealthClassifyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DieteticHealthClassifyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSearchClassifyBar = Utils.findRequiredViewAsType(source, R.id.muying_search_classify_bar, "field 'mSearchClassifyBar'", SuperTextView.class);
        target.mDieteticHealthClassifyList = Utils.findRequiredViewAsType(source, R.id.dietetic_health_classify_list, "field 'mDieteticHealthClassifyList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so calling it a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchClassifyBar = null;
        target.mDieteticHealthClassifyList = null;

        // Clearing the reference releases the activity and makes the binding single-use.
        this.target = null;
    }
}
