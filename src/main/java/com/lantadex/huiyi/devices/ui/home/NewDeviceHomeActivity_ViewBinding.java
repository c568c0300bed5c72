/*
 * Connects the views of a NewDeviceHomeActivity layout to the activity's fields and routes the
 * add-archive button's clicks to its onClick. The constructor looks up each view by ID in the
 * source view and casts it to the field's type, so it needs the layout to be in place already.
 * unbind() reverses every assignment and then drops the target, so one binding serves one
 * activity.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.devices.ui.home.view.DeviceHomeAppBar;
import com.lantadex.huiyi.devices.ui.home.view.DeviceHomeTopInfo;

public class NewDeviceHomeActivity_ViewBinding<T extends NewDeviceHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target field so unbind() can still detach the click listener after
   * btnAddArchive has been nulled.
   */
  private View addArchiveView;

  @UiThread
  public NewDeviceHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewAppbar = Utils.findRequiredViewAsType(source, R.id.view_appbar, "field 'viewAppbar'", DeviceHomeAppBar.class);
    target.anchorView = Utils.findRequiredViewAsType(source, R.id.right, "field 'anchorView'", FrameLayout.class);
    target.viewTopInfo = Utils.findRequiredViewAsType(source, R.id.view_device_home_top, "field 'viewTopInfo'", DeviceHomeTopInfo.class);
    // Fetched as a plain View first because it is used twice: cast into btnAddArchive and used as
    // the click source.
    View view = Utils.findRequiredView(source, R.id.tv_add_archive, "field 'btnAddArchive' and method 'onClick'");
    target.btnAddArchive = Utils.castView(view, R.id.tv_add_archive, "field 'btnAddArchive'", TextView.class);
    addArchiveView = view;
    // The debouncing wrapper keeps a rapid double tap from reaching target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentViewHolder = Utils.findRequiredViewAsType(source, R.id.content_view_holder, "field 'contentViewHolder'", ContentViewHolder.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding ends here, since the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAppbar = null;
    target.anchorView = null;
    target.viewTopInfo = null;
    target.btnAddArchive = null;
    target.contentViewHolder = null;
    target.recyclerView = null;

    addArchiveView.setOnClickListener(null);
    addArchiveView = null;

    this.target = null;
  }
}
