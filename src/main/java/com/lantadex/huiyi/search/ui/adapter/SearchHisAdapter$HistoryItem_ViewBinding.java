package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

/**
 * Binds the history entry text. This throws if item_view is missing or is not a TextView.
 */
public class SearchHisAdapter$HistoryItem_ViewBinding<T extends SearchHisAdapter.HistoryItem>
        implements Unbinder {
    protected T target;

    @UiThread
    public SearchHisAdapter$HistoryItem_ViewBinding(T target, View source) {
        this.target = target;

        target.item = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item'",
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

        target.item = null;

        this.target = null;
    }
}
