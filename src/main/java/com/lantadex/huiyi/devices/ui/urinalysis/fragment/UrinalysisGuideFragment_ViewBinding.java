/*
 * Binds the guide fragment's banner and start button from the inflated view by id and routes taps
 * on the button to the fragment's click method through a debouncing listener. unbind clears those
 * references and the listener so the views can be released.
 */
package com.lantadex.huiyi.devices.ui.urinalysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.DeviceButton;

public class UrinalysisGuideFragment_ViewBinding<T extends UrinalysisGuideFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View btnStartMeasureView;

  @UiThread
  public UrinalysisGuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_measure, "field 'btnStartMeasure' and method 'click'");
    target.btnStartMeasure = Utils.castView(view, R.id.btn_start_measure, "field 'btnStartMeasure'", DeviceButton.class);
    btnStartMeasureView = view;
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
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.btnStartMeasure = null;

    btnStartMeasureView.setOnClickListener(null);
    btnStartMeasureView = null;

    this.target = null;
  }
}
