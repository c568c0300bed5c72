/*
 * Binds and clears the activity's two view fields. The constructor finds the pager and the counter
 * by id in the source view, each required and type-checked, and assigns them to the target. unbind
 * nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.lantadex.huiyi.broswer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.HackyViewPager;

public class ImageBroswerActivity_ViewBinding<T extends ImageBroswerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ImageBroswerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.hackpager, "field 'mViewPager'", HackyViewPager.class);
        target.imageCountTv = Utils.findRequiredViewAsType(source, R.id.photo_counts, "field 'imageCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.imageCountTv = null;

        this.target = null;
    }
}
