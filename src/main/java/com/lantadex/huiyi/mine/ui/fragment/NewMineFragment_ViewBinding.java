/*
 * Butter Knife binding for NewMineFragment. The constructor finds recycle_view and refresh_layout
 * in the source view and assigns them to the fragment's fields, and fails at once if either is
 * missing or of the wrong type. unbind nulls both fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lantadex.huiyi.R;

public class NewMineFragment_ViewBinding<T extends NewMineFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NewMineFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        target.refreshLayout = null;
        this.target = null;
    }
}
