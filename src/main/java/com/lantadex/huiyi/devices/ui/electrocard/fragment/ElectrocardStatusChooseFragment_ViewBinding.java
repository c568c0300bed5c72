/*
 * Binds ElectrocardStatusChooseFragment's seven view fields to views found by id in its inflated
 * layout: the title, the five option buttons and the start button. unbind sets them back to null.
 * Each lookup is required, so a missing id or a wrong view type fails at bind time instead of
 * later. No click handling is set up here; the fragment attaches its own listeners in initViews.
 */
package com.lantadex.huiyi.devices.ui.electrocard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ElectrocardStatusChooseFragment_ViewBinding<T extends ElectrocardStatusChooseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ElectrocardStatusChooseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", TextView.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", TextView.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", TextView.class);
    // btnNext is bound to R.id.tv_start, the same id that the fragment's onClick matches to submit
    // the choices.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btnNext = null;

    this.target = null;
  }
}
