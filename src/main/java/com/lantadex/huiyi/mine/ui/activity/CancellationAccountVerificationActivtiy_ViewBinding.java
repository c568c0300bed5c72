/*
 * Copies the verification screen's phone label, cancel button, send-code button and code input
 * into the activity's fields by id, and sets them to null on unbind. Each lookup fails if the view
 * is absent or has the wrong type, and the error message names the field.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class CancellationAccountVerificationActivtiy_ViewBinding<T extends CancellationAccountVerificationActivtiy> implements Unbinder {
  protected T target;

  @UiThread
  public CancellationAccountVerificationActivtiy_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvPhoneNum'", TextView.class);
    target.btnCancellation = Utils.findRequiredViewAsType(source, R.id.btn_cancellation, "field 'btnCancellation'", Button.class);
    target.btnSendVerification = Utils.findRequiredViewAsType(source, R.id.regist_sendmessage, "field 'btnSendVerification'", Button.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.edit_identify_code, "field 'verificationCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhoneNum = null;
    target.btnCancellation = null;
    target.btnSendVerification = null;
    target.verificationCode = null;

    this.target = null;
  }
}
