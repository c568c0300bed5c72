/*
 * Butter Knife view binding for SimpleChoiceDialog. The constructor finds the four views in the
 * inflated layout by id and assigns them to the dialog's fields; findRequiredViewAsType fails if a
 * view is missing or has the wrong type. unbind clears those fields and its own target reference.
 * A second unbind therefore throws IllegalStateException.
 */
package com.lantadex.huiyi.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class SimpleChoiceDialog_ViewBinding<T extends SimpleChoiceDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SimpleChoiceDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'mCancel'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_title, "field 'mTitle'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.dialog_confirm, "field 'mConfirm'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.dialog_radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCancel = null;
    target.mTitle = null;
    target.mConfirm = null;
    target.mRadioGroup = null;

    this.target = null;
  }
}
