/*
 * Looks up the two switches by id on the given root and stores them in MessageSettingActivity's
 * fields. The lookup fails with the field name when a view is missing or is not a SwitchCompat.
 * unbind clears both fields and the target, and throws IllegalStateException when called a second
 * time.
 */
package com.lantadex.huiyi.message.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class MessageSettingActivity_ViewBinding<T extends MessageSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.setToggleGuide = Utils.findRequiredViewAsType(source, R.id.set_toggle_guide, "field 'setToggleGuide'", SwitchCompat.class);
    target.setToggleMessageNews = Utils.findRequiredViewAsType(source, R.id.set_toggle_message_news, "field 'setToggleMessageNews'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setToggleGuide = null;
    target.setToggleMessageNews = null;

    this.target = null;
  }
}
