/*
 * Fills a holder's function menu field from its item view and clears it again in unbind. The
 * constructor must run first, and unbind works only once before it throws.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.HospitalFunctionMenu;

public class HospitalAdapter$HospitalHolder_ViewBinding<T extends HospitalAdapter.HospitalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalAdapter$HospitalHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks this id or the view found is
    // not a HospitalFunctionMenu.
    target.mFunction = Utils.findRequiredViewAsType(source, R.id.hospital_function, "field 'mFunction'", HospitalFunctionMenu.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFunction = null;

    this.target = null;
  }
}
