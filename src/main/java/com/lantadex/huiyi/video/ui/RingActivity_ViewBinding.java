/*
 * Binds RingActivity's four view fields by looking up each id in the given source view, casting
 * where a type is given. Every lookup is required, so a missing view makes the constructor fail.
 * unbind nulls those fields and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.lantadex.huiyi.video.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.obtaria.framework.widget.RemoteImageView;

public class RingActivity_ViewBinding<T extends RingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.Iv_tittle = Utils.findRequiredViewAsType(source, R.id.Imagetittle, "field 'Iv_tittle'", RemoteImageView.class);
    target.callername = Utils.findRequiredViewAsType(source, R.id.callername, "field 'callername'", TextView.class);
    target.hangup = Utils.findRequiredView(source, R.id.action_hangup, "field 'hangup'");
    target.ringSwitcher = Utils.findRequiredView(source, R.id.action_ring_switcher, "field 'ringSwitcher'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Iv_tittle = null;
    target.callername = null;
    target.hangup = null;
    target.ringSwitcher = null;

    this.target = null;
  }
}
