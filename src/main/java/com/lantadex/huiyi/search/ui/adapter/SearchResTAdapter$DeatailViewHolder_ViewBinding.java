/*
 * Connects the six views of a search result row to a SearchResTAdapter.DeatailViewHolder through
 * ButterKnife. The constructor looks each one up by id in the row's view and stores it on the
 * holder. unbind nulls those fields and drops the holder reference. findRequiredViewAsType fails
 * when an id is missing or a view has the wrong type, and names the field in its message.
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

public class SearchResTAdapter$DeatailViewHolder_ViewBinding<T extends SearchResTAdapter.DeatailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResTAdapter$DeatailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageTittle = Utils.findRequiredViewAsType(source, R.id.item_detail_icon, "field 'imageTittle'", RemoteImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.item_detail_name, "field 'tv_name'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.item_detail_tags, "field 'tv_tag'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.item_detail_address, "field 'tv_address'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.item_mark_num, "field 'tv_score'", TextView.class);
    target.tv_reception = Utils.findRequiredViewAsType(source, R.id.item_reception_num, "field 'tv_reception'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageTittle = null;
    target.tv_name = null;
    target.tv_tag = null;
    target.tv_address = null;
    target.tv_score = null;
    target.tv_reception = null;

    this.target = null;
  }
}
