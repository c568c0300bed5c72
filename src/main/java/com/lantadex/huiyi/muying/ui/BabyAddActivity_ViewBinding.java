/*
 * Connects BabyAddActivity's three bound fields to views in a given view tree and clears them
 * again. The constructor finds each view by id and casts it to the field's type, failing with the
 * quoted field name if the view is missing or has another type. unbind nulls the fields and the
 * target, so calling it a second time throws.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class BabyAddActivity_ViewBinding<T extends BabyAddActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BabyAddActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBaomaSelect = Utils.findRequiredViewAsType(source, R.id.baoma_select, "field 'mBaomaSelect'", TextView.class);
        target.mBirthed = Utils.findRequiredViewAsType(source, R.id.baoma_birthed, "field 'mBirthed'", ImageView.class);
        target.mBirthing = Utils.findRequiredViewAsType(source, R.id.baoma_birthing, "field 'mBirthing'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBaomaSelect = null;
        target.mBirthed = null;
        target.mBirthing = null;

        this.target = null;
    }
}
