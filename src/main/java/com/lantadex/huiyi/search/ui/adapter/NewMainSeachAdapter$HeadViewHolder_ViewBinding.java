/*
 * Fills a header holder's tittleName from the search_head id when constructed with that holder and
 * a source view, and nulls it again on unbind. Calling unbind twice throws because target is
 * cleared.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class NewMainSeachAdapter$HeadViewHolder_ViewBinding<T extends NewMainSeachAdapter.HeadViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewMainSeachAdapter$HeadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws with the field name if search_head is missing or is not a TextView.
        target.tittleName = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'tittleName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tittleName = null;

        this.target = null;
    }
}
