/*
 * Connects FetalHeartMeasureFragment's seven view fields to views in an inflated layout, and
 * releases them. The constructor looks up each id in source and assigns the result to target.
 * unbind nulls every field and then the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.lantadex.huiyi.devices.ui.fetalheart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.view.ChartView;
import com.lantadex.huiyi.devices.view.FetalHeartWave;

public class FetalHeartMeasureFragment_ViewBinding<T extends FetalHeartMeasureFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FetalHeartMeasureFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view found is not the stated
    // class; the quoted field name appears in that exception's message.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvFetalHeart = Utils.findRequiredViewAsType(source, R.id.tv_fetalheart, "field 'tvFetalHeart'", TextView.class);
    target.viewChart = Utils.findRequiredViewAsType(source, R.id.view_chart, "field 'viewChart'", ChartView.class);
    target.tvRecordTips = Utils.findRequiredViewAsType(source, R.id.tv_start_record, "field 'tvRecordTips'", TextView.class);
    target.fetalHeartWave = Utils.findRequiredViewAsType(source, R.id.measure_result, "field 'fetalHeartWave'", FetalHeartWave.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'tvRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the check reject a binding that was already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNotice = null;
    target.tvFetalHeart = null;
    target.viewChart = null;
    target.tvRecordTips = null;
    target.fetalHeartWave = null;
    target.tvTime = null;
    target.tvRecord = null;

    this.target = null;
  }
}
