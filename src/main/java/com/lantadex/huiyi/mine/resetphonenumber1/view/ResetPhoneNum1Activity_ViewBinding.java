/*
 * Binds the activity's five annotated view fields to views in the inflated layout and clears them
 * again on unbind. Each lookup fails at construction if the id is missing or the view has another
 * type, and the description string names the field in that error.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.RippleButton;

public class ResetPhoneNum1Activity_ViewBinding<T extends ResetPhoneNum1Activity> implements Unbinder {
  protected T target;

  @UiThread
  public ResetPhoneNum1Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etIdentifyCode = Utils.findRequiredViewAsType(source, R.id.edit_identify_code, "field 'etIdentifyCode'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send_identify, "field 'btnSend'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", RippleButton.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is cleared at the end, so a second unbind reaches the check below and throws instead
    // of running twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views, so later use of them fails
    // fast.
    target.tvTips = null;
    target.etIdentifyCode = null;
    target.btnSend = null;
    target.btnNext = null;
    target.tvHelp = null;

    this.target = null;
  }
}
