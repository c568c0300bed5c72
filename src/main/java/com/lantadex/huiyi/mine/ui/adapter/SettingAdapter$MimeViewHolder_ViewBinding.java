/*
 * Binds the six view fields of SettingAdapter's MimeViewHolder to views in the settings row layout
 * by id, and clears them on unbind. The two divider fields are looked up as plain Views, because
 * bindItem uses only their visibility and layout params. unbind may run once; a second call throws
 * because the target is already null.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.obtaria.framework.widget.RemoteImageView;

public class SettingAdapter$MimeViewHolder_ViewBinding<T extends SettingAdapter.MimeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SettingAdapter$MimeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws with the quoted field name, so a broken row layout
    // fails as soon as the holder is created rather than later, when bindItem runs.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", RemoteImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.mimeContentViewItem = Utils.findRequiredViewAsType(source, R.id.mime_content_view_item, "field 'mimeContentViewItem'", LinearLayout.class);
    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
    target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImage = null;
    target.title = null;
    target.summary = null;
    target.mimeContentViewItem = null;
    target.dividerTop = null;
    target.dividerBottom = null;

    this.target = null;
  }
}
