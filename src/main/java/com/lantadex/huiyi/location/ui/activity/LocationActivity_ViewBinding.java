/*
 * Binds the six annotated views of LocationActivity by id from the inflated layout and clears them
 * again on unbind.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.location.other.SideBar;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or has another type, naming the field in the message.
    target.mcitylist = Utils.findRequiredViewAsType(source, R.id.lvcountry, "field 'mcitylist'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
    target.mrtnButton = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'mrtnButton'", ImageView.class);
    target.tvlocation = Utils.findRequiredViewAsType(source, R.id.locationcity, "field 'tvlocation'", TextView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.mContentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'mContentViewHolder'", ContentViewHolder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mcitylist = null;
    target.sideBar = null;
    target.mrtnButton = null;
    target.tvlocation = null;
    target.dialog = null;
    // Nulling the fields keeps the activity from holding views after unbinding.
    target.mContentViewHolder = null;

    this.target = null;
  }
}
