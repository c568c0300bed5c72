/*
 * Binds DetailAdapter.DetailViewHolder's six view fields to row layout ids shared with the
 * department row binding, and clears them on unbind. Each lookup throws at construction if its id
 * is absent or points to a view of another type. After the first unbind the target is null, so a
 * repeated call throws.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.obtaria.framework.widget.RemoteImageView;

public class DetailAdapter$DetailViewHolder_ViewBinding<T extends DetailAdapter.DetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailAdapter$DetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field names assigned here must match the holder's fields exactly. The quoted names only
    // appear in the error message when a view is missing.
    target.detaiIcon = Utils.findRequiredViewAsType(source, R.id.item_detail_icon, "field 'detaiIcon'", RemoteImageView.class);
    target.detailTittle = Utils.findRequiredViewAsType(source, R.id.item_detail_name, "field 'detailTittle'", TextView.class);
    target.detailTag = Utils.findRequiredViewAsType(source, R.id.item_detail_tags, "field 'detailTag'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.item_detail_address, "field 'detailAddress'", TextView.class);
    target.markNum = Utils.findRequiredViewAsType(source, R.id.item_mark_num, "field 'markNum'", TextView.class);
    target.receptionNm = Utils.findRequiredViewAsType(source, R.id.item_reception_num, "field 'receptionNm'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detaiIcon = null;
    target.detailTittle = null;
    target.detailTag = null;
    target.detailAddress = null;
    target.markNum = null;
    target.receptionNm = null;

    this.target = null;
  }
}
