/*
 * Connects the eight view fields of SearchHistoryActivity to the views in its layout and later
 * releases them. The constructor looks up each view by id in the source view and assigns it to the
 * target. unbind nulls the same fields and drops the target, so it can run only once.
 */
package com.lantadex.huiyi.searches.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.search.other.SearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHistoryActivity_ViewBinding<T extends SearchHistoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchHistoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is absent or the view has another type,
        // and the message names the field, so a layout missing any of these ids fails here.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.historyClear = Utils.findRequiredViewAsType(source, R.id.history_clear, "field 'historyClear'", TextView.class);
        target.taglayoutHistory = Utils.findRequiredViewAsType(source, R.id.taglayout_history, "field 'taglayoutHistory'", TagFlowLayout.class);
        target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layoutSearchHistory'", LinearLayout.class);
        target.taglayoutHotword = Utils.findRequiredViewAsType(source, R.id.taglayout_hotword, "field 'taglayoutHotword'", TagFlowLayout.class);
        target.layoutSearchHotword = Utils.findRequiredViewAsType(source, R.id.layout_search_hotword, "field 'layoutSearchHotword'", LinearLayout.class);
        target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recycleView = null;
        target.historyClear = null;
        target.taglayoutHistory = null;
        target.layoutSearchHistory = null;
        target.taglayoutHotword = null;
        target.layoutSearchHotword = null;
        target.layoutTip = null;
        target.searchView = null;

        // Clearing the target marks this binding as used up.
        this.target = null;
    }
}
