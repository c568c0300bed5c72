/*
 * Looks up the web view, content holder and refresh layout by id in the given source view and
 * stores them in the activity's fields, failing with the field name when a view is missing or of
 * the wrong type. unbind nulls those fields and drops the target.
 */
package com.lantadex.huiyi.broswer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.jsbrige.BridgeWebView;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.X5SwipeRefreshLayout;

public class BroswerActivity_ViewBinding<T extends BroswerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BroswerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", BridgeWebView.class);
        target.mContentViewHolder = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mContentViewHolder'", ContentViewHolder.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", X5SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebview = null;
        target.mContentViewHolder = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
