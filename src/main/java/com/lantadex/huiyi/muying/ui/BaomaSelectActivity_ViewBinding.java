/*
 * Fills the one list field of a BaomaSelectActivity from the root view, and clears it. The lookup
 * requires a RecyclerView with that id and fails at bind time otherwise. unbind sets the field and
 * the target to null, and a second call throws IllegalStateException.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class BaomaSelectActivity_ViewBinding<T extends BaomaSelectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaomaSelectActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mBaomaList = Utils.findRequiredViewAsType(source, R.id.baoma_list, "field 'mBaomaList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBaomaList = null;

        this.target = null;
    }
}
