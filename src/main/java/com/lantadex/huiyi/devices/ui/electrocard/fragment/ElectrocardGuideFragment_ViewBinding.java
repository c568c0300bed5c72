/*
 * Connects ElectrocardGuideFragment's annotated fields and click handler to views in its inflated
 * layout, and undoes that on unbind. The constructor looks up the banner and the start button,
 * requiring each one to exist with the expected type, and routes clicks on the button through a
 * debouncing listener to target.click. unbind clears the same fields and the listener, and it may
 * run only once.
 */
package com.lantadex.huiyi.devices.ui.electrocard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lantadex.huiyi.R;

public class ElectrocardGuideFragment_ViewBinding<T extends ElectrocardGuideFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View viewStartMeasure;

  @UiThread
  public ElectrocardGuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.btn_start_measure, "field 'btnStartMeasure' and method 'click'");
    target.btnStartMeasure = Utils.castView(view, R.id.btn_start_measure, "field 'btnStartMeasure'", TextView.class);
    viewStartMeasure = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not call click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.btnStartMeasure = null;

    viewStartMeasure.setOnClickListener(null);
    viewStartMeasure = null;

    this.target = null;
  }
}
