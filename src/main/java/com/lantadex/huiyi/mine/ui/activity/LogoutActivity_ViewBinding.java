/*
 * Fills LogoutActivity's settings RecyclerView field from the inflated layout by resource ID, and
 * unbind clears it again.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class LogoutActivity_ViewBinding<T extends LogoutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogoutActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.settingRecycle = Utils.findRequiredViewAsType(source, R.id.setting_recycle, "field 'settingRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once: the first call drops the target, so a second call finds null and
    // throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingRecycle = null;

    this.target = null;
  }
}
