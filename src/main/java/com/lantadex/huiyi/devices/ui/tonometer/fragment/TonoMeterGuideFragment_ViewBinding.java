/*
 * Connects TonoMeterGuideFragment's banner and button fields to views in a layout and routes
 * button clicks, debounced, to the fragment's click method. unbind undoes both and may run only
 * once.
 */
package com.lantadex.huiyi.devices.ui.tonometer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.DeviceButton;

public class TonoMeterGuideFragment_ViewBinding<T extends TonoMeterGuideFragment> implements
        Unbinder {
  protected T target;

  private View viewBtnStartMeasure;

  @UiThread
  public TonoMeterGuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has the wrong type, so the
    // layout must contain both views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.btn_start_measure, "field 'btnStartMeasure' and method 'click'");
    target.btnStartMeasure = Utils.castView(view, R.id.btn_start_measure, "field 'btnStartMeasure'", DeviceButton.class);
    // Kept so unbind can still remove the listener after the fragment's field has been cleared.
    viewBtnStartMeasure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.btnStartMeasure = null;

    viewBtnStartMeasure.setOnClickListener(null);
    viewBtnStartMeasure = null;

    this.target = null;
  }
}
