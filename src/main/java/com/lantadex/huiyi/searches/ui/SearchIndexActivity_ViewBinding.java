/*
 * Assigns the tab layout, pager, back icon and title views of SearchIndexActivity from its layout
 * on construction, and nulls them on unbind. A binding can be unbound only once.
 */
package com.lantadex.huiyi.searches.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.IconFontView;

public class SearchIndexActivity_ViewBinding<T extends SearchIndexActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchIndexActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so the layout
        // must contain all four ids.
        target.searchResultTab = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'searchResultTab'", TabLayout.class);
        target.newsViewpager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'newsViewpager'", ViewPager.class);
        target.searchBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'searchBack'", IconFontView.class);
        target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again after the target has been cleared throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.searchResultTab = null;
        target.newsViewpager = null;
        target.searchBack = null;
        target.searchTitle = null;

        this.target = null;
    }
}
