/*
 * Looks up the measure fragment's two layouts and its progress view by id from the inflated view.
 * Binding fails with the quoted field name if any view is missing or has the wrong type. unbind
 * nulls all three fields again.
 */
package com.lantadex.huiyi.devices.ui.urinalysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.ProgressView;

public class UrinalysisMeasureFragment_ViewBinding<T extends UrinalysisMeasureFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UrinalysisMeasureFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutInit = Utils.findRequiredViewAsType(source, R.id.layout_init, "field 'layoutInit'", RelativeLayout.class);
    target.layoutMeasuring = Utils.findRequiredViewAsType(source, R.id.layout_measuring, "field 'layoutMeasuring'", RelativeLayout.class);
    // The id is used exactly as spelled, progrss_view, so the layout must declare it with that
    // spelling.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progrss_view, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutInit = null;
    target.layoutMeasuring = null;
    target.progressView = null;

    this.target = null;
  }
}
