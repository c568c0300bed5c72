/*
 * Connects BlackListActivity to its layout. The constructor finds the list, the content holder,
 * the refresh layout and the reminder text by id and stores them in the activity's fields. unbind
 * sets those fields to null and drops the activity reference, so a second call throws.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class BlackListActivity_ViewBinding<T extends BlackListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BlackListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.mBlackList = Utils.findRequiredViewAsType(source, R.id.black_list, "field 'mBlackList'", RecyclerView.class);
        target.mViewHolder = Utils.findRequiredViewAsType(source, R.id.activity_black_list, "field 'mViewHolder'", ContentViewHolder.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.black_list_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
        target.mRemind = Utils.findRequiredViewAsType(source, R.id.black_list_remind, "field 'mRemind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBlackList = null;
        target.mViewHolder = null;
        target.mRefresh = null;
        target.mRemind = null;
        // Clearing target is what marks this binding as used up.
        this.target = null;
    }
}
