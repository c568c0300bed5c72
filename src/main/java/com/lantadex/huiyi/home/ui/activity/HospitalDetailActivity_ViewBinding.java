/*
 * Binds five views from the layout rooted at source to the icon, name, tag, address and
 * description fields of a HospitalDetailActivity. unbind sets those fields back to null and can
 * run only once.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class HospitalDetailActivity_ViewBinding<T extends HospitalDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.hospital_detail_icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.hospital_detail_name, "field 'mName'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.hospital_detail_tag, "field 'mTag'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.hospital_detail_address, "field 'mAddress'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.hospital_detail_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mName = null;
    target.mTag = null;
    target.mAddress = null;
    target.mDesc = null;

    // Clearing target releases the activity and marks the binding as used up.
    this.target = null;
  }
}
