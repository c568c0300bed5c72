/*
 * ButterKnife binder for SplashActivity. The constructor finds the splash image, the guide pager
 * and the countdown label in the source view and stores them in the activity's fields, and unbind
 * sets them back to null. findRequiredViewAsType throws if an id is missing or has the wrong type.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splashBg = Utils.findRequiredViewAsType(source, R.id.splash_bg, "field 'splashBg'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'vp'", ViewPager.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashBg = null;
    target.vp = null;
    target.tvCountDown = null;

    this.target = null;
  }
}
