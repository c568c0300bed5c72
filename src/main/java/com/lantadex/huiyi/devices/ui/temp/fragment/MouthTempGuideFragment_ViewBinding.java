/*
 * Binds the fragment's banner field to the view with id banner inside the given root, and clears
 * that field on unbind. A binding can be cleared only once: a second unbind finds target already
 * null and throws IllegalStateException.
 */
package com.lantadex.huiyi.devices.ui.temp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lantadex.huiyi.R;

public class MouthTempGuideFragment_ViewBinding<T extends MouthTempGuideFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MouthTempGuideFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an exception if the layout has no view with this id or the view is not
    // a ConvenientBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    this.target = null;
  }
}
