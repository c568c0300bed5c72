/*
 * Connects FetalHeartGuideFragment's banner and start button to views in an inflated layout, and
 * routes start-button taps to the fragment's click method. The button view is also kept in
 * startMeasureView so unbind can detach its listener; unbind then nulls the fields and target, and
 * throws if called twice.
 */
package com.lantadex.huiyi.devices.ui.fetalheart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.DeviceButton;

public class FetalHeartGuideFragment_ViewBinding<T extends FetalHeartGuideFragment> implements Unbinder {
  protected T target;

  private View startMeasureView;

  @UiThread
  public FetalHeartGuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_measure, "field 'btnStartMeasure' and method 'click'");
    target.btnStartMeasure = Utils.castView(view, R.id.btn_start_measure, "field 'btnStartMeasure'", DeviceButton.class);
    startMeasureView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call of click, so a quick
    // double tap posts a single start event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.btnStartMeasure = null;

    startMeasureView.setOnClickListener(null);
    startMeasureView = null;

    this.target = null;
  }
}
