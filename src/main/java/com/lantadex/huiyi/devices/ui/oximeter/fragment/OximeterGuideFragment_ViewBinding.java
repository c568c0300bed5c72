/*
 * Connects OximeterGuideFragment to its layout. The constructor finds the banner and the start
 * button in the given view, stores them in the fragment's fields, and routes button clicks to the
 * fragment's click method. unbind undoes all of this and can run only once.
 */
package com.lantadex.huiyi.devices.ui.oximeter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.DeviceButton;

public class OximeterGuideFragment_ViewBinding<T extends OximeterGuideFragment> implements Unbinder {
  protected T target;

  private View btnStartMeasureView;

  @UiThread
  public OximeterGuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // This lookup throws if the button id is missing from the layout. Its message names both the
    // field and the click method that depend on the button.
    View startMeasureView = Utils.findRequiredView(source, R.id.btn_start_measure, "field 'btnStartMeasure' and method 'click'");
    target.btnStartMeasure = Utils.castView(startMeasureView, R.id.btn_start_measure, "field 'btnStartMeasure'", DeviceButton.class);
    btnStartMeasureView = startMeasureView;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // startMeasure twice.
    startMeasureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.btnStartMeasure = null;

    // Removing the listener drops the view's reference back to the fragment.
    btnStartMeasureView.setOnClickListener(null);
    btnStartMeasureView = null;


    this.target = null;
  }
}
