package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

/**
 * Binds the header's clear button. This throws if history_clear is missing or is not a TextView.
 */
public class SearchHisAdapter$HistoryHeader_ViewBinding<T extends SearchHisAdapter.HistoryHeader>
        implements Unbinder {
    protected T target;

    @UiThread
    public SearchHisAdapter$HistoryHeader_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.history_clear, "field 'tv_clear'",
                TextView.class);
    }

    /**
     * Calling unbind twice throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_clear = null;

        this.target = null;
    }
}
