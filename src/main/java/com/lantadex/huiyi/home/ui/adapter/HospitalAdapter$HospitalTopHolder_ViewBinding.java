/*
 * Looks up the seven views of the hospital header row by id, stores them in the holder's fields,
 * and releases them again in unbind. The constructor needs every id to be present in the inflated
 * layout. unbind runs once; after that, target is null and any further call throws.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.IconFontView;

public class HospitalAdapter$HospitalTopHolder_ViewBinding<T extends HospitalAdapter.HospitalTopHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalAdapter$HospitalTopHolder_ViewBinding(T target, View source) {
    this.target = target;

    // mInfo is fetched untyped, while the other six lookups also check the view's class.
    target.mInfo = Utils.findRequiredView(source, R.id.hospital_info, "field 'mInfo'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'mName'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.hospital_tag, "field 'mTag'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.hospital_address, "field 'mAddress'", TextView.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.hospital_call, "field 'mCall'", ImageView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.hospital_notice, "field 'mNotice'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.hospital_detail_more, "field 'mMore'", IconFontView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Without this guard, a second call would fail with a NullPointerException on the field
    // writes; the explicit message names the cause.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfo = null;
    target.mName = null;
    target.mTag = null;
    target.mAddress = null;
    target.mCall = null;
    target.mNotice = null;
    target.mMore = null;

    this.target = null;
  }
}
