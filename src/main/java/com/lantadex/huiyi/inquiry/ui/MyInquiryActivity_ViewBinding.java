/*
 * Butter Knife binding that assigns the tab layout and view pager of MyInquiryActivity from a
 * source view, throwing if either id is absent or has the wrong type; unbind nulls both fields and
 * the target, and throws if called a second time.
 */
package com.lantadex.huiyi.inquiry.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class MyInquiryActivity_ViewBinding<T extends MyInquiryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyInquiryActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.video_tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.video_viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;

        // Clearing target is what makes a repeated unbind throw.
        this.target = null;
    }
}
