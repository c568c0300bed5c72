/*
 * Links the detail row holder's view fields to the child views of its row layout, and clears them
 * again. The constructor looks up each view in the row by id and assigns it to the holder. unbind
 * nulls every one of those fields and drops the holder reference, so it can run only once per
 * binding.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.obtaria.framework.widget.RemoteImageView;

public class DocDetailAdapter$DetailViewHolder_ViewBinding<T extends DocDetailAdapter.DetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DocDetailAdapter$DetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the
    // layout and these fields must change together; the quoted field name goes into that error
    // message.
    target.imageTittle = Utils.findRequiredViewAsType(source, R.id.item_detail_icon, "field 'imageTittle'", RemoteImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.item_detail_name, "field 'tv_name'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.item_detail_tags, "field 'tv_tag'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.item_detail_address, "field 'tv_address'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.item_mark_num, "field 'tv_score'", TextView.class);
    target.tv_reception = Utils.findRequiredViewAsType(source, R.id.item_reception_num, "field 'tv_reception'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_taglist, "field 'tagLayout'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'tv_location'", TextView.class);
    target.image_appiont = Utils.findRequiredViewAsType(source, R.id.item_detail_appoint, "field 'image_appiont'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageTittle = null;
    target.tv_name = null;
    target.tv_tag = null;
    target.tv_address = null;
    target.tv_score = null;
    target.tv_reception = null;
    target.tagLayout = null;
    target.tv_location = null;
    target.image_appiont = null;

    this.target = null;
  }
}
