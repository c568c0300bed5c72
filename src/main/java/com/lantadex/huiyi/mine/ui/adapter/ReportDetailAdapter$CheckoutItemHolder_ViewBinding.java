/*
 * Binds and clears the three TextView fields of a CheckoutItemHolder through ButterKnife. The
 * constructor looks each view up by id inside source and stores it on target, failing with an
 * exception if a view is missing or is not a TextView. unbind nulls those fields and the stored
 * target, so a second unbind throws.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ReportDetailAdapter$CheckoutItemHolder_ViewBinding<T extends ReportDetailAdapter.CheckoutItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportDetailAdapter$CheckoutItemHolder_ViewBinding(T target, View source) {
    // Stored first so that unbind can later reach the same holder and clear its fields.
    this.target = target;

    target.mItemName = Utils.findRequiredViewAsType(source, R.id.report_detail_item_name, "field 'mItemName'", TextView.class);
    target.mItemRealValue = Utils.findRequiredViewAsType(source, R.id.report_detail_item_real_value, "field 'mItemRealValue'", TextView.class);
    target.mItemRefRange = Utils.findRequiredViewAsType(source, R.id.report_detail_item_ref_range, "field 'mItemRefRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard rejects clearing the same
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemName = null;
    target.mItemRealValue = null;
    target.mItemRefRange = null;

    this.target = null;
  }
}
