/*
 * Binds FetalHeartGuideActivity's viewPager to the required view_pager view and clears it on
 * unbind. A missing or wrongly typed view fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class FetalHeartGuideActivity_ViewBinding<T extends FetalHeartGuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FetalHeartGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
