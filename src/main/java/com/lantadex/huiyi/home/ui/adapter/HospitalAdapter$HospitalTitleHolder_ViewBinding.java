/*
 * Fills a title holder's text view and divider line from its item view, then nulls both in unbind.
 * Because target is cleared last, a repeated unbind throws instead of passing silently.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class HospitalAdapter$HospitalTitleHolder_ViewBinding<T extends HospitalAdapter.HospitalTitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalAdapter$HospitalTitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_home_title, "field 'mTitle'", TextView.class);
    // The divider is fetched as a plain View, so only the presence of the id is checked, not its
    // class.
    target.bottomDivideLine = Utils.findRequiredView(source, R.id.item_bottom_divide_line, "field 'bottomDivideLine'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.bottomDivideLine = null;

    this.target = null;
  }
}
