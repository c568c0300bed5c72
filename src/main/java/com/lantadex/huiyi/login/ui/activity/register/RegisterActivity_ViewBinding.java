/*
 * Connects RegisterActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks each view up by id with Utils.findRequiredView or findRequiredViewAsType.
 * Those calls fail with the quoted field and method description if a view is missing or of the
 * wrong type. Listeners are attached that forward to onClick, showPassword, goToUserAgreement,
 * goToUserPrivacy and clickWechat. Each view that gets a listener is kept in a field so unbind can
 * detach it, and unbind may run once, leaving every bound field of the target null.
 */
package com.lantadex.huiyi.login.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove the listeners set on them; the act_back,
   * help, policy link and wechat views have no matching field in the activity.
   */
  private View viewResetPhoneNum;

  private View viewResetIdentifyNum;

  private View viewSendMessage;

  private View viewPhoneNumberOk;

  private View viewResetPassword;

  private View viewShowPassword;

  private View viewActBack;

  private View viewHelp;

  private View viewUserAgreement;

  private View viewUserPrivacy;

  private View viewWechatLogin;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets a listener.
    View view;
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'phoneInputLayout'", TextInputLayout.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'etPhoneNum'", EditText.class);
    // The clear icons, send-code button and confirm button all route to the single onClick switch
    // in the activity. DebouncingOnClickListener ignores a click that arrives before the main
    // thread has re-enabled it after the previous one.
    view = Utils.findRequiredView(source, R.id.reset_phone_num, "field 'mResetPhoneNum' and method 'onClick'");
    target.mResetPhoneNum = Utils.castView(view, R.id.reset_phone_num, "field 'mResetPhoneNum'", ImageView.class);
    viewResetPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.underlinePhone = Utils.findRequiredView(source, R.id.underline_phone, "field 'underlinePhone'");
    target.identifyInputLayout = Utils.findRequiredViewAsType(source, R.id.identify_input_layout, "field 'identifyInputLayout'", TextInputLayout.class);
    target.etVelCode = Utils.findRequiredViewAsType(source, R.id.edit_identify_code, "field 'etVelCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_identify_num, "field 'mResetIdentify' and method 'onClick'");
    target.mResetIdentify = Utils.castView(view, R.id.reset_identify_num, "field 'mResetIdentify'", ImageView.class);
    viewResetIdentifyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity's countdown later replaces this listener by calling setOnClickListener on the
    // same button.
    view = Utils.findRequiredView(source, R.id.regist_sendmessage, "field 'identifying_send' and method 'onClick'");
    target.identifying_send = Utils.castView(view, R.id.regist_sendmessage, "field 'identifying_send'", Button.class);
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number_ok, "field 'mPhoneNumberButton' and method 'onClick'");
    target.mPhoneNumberButton = Utils.castView(view, R.id.phone_number_ok, "field 'mPhoneNumberButton'", TextView.class);
    viewPhoneNumberOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.underlineValcode = Utils.findRequiredView(source, R.id.underline_valcode, "field 'underlineValcode'");
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password, "field 'mResetPassword' and method 'onClick'");
    target.mResetPassword = Utils.castView(view, R.id.reset_password, "field 'mResetPassword'", ImageView.class);
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.underlinePwd = Utils.findRequiredView(source, R.id.underline_pwd, "field 'underlinePwd'");
    // The checkbox gets a checked-change listener rather than a click listener, with no
    // debouncing, so every toggle reaches showPassword.
    view = Utils.findRequiredView(source, R.id.show_password, "field 'mShowPassword' and method 'showPassword'");
    target.mShowPassword = Utils.castView(view, R.id.show_password, "field 'mShowPassword'", CheckBox.class);
    viewShowPassword = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.showPassword(buttonView, isChecked);
      }
    });
    // act_back and help bind only a method, so their views are looked up but not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.act_back, "method 'onClick'");
    viewActBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The policy links and the wechat button go to their own methods instead of the shared onClick
    // switch.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'goToUserAgreement'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy, "method 'goToUserPrivacy'");
    viewUserPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToUserPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'clickWechat'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field of the activity so no view is reached through it after unbind.
    target.phoneInputLayout = null;
    target.etPhoneNum = null;
    target.mResetPhoneNum = null;
    target.underlinePhone = null;
    target.identifyInputLayout = null;
    target.etVelCode = null;
    target.mResetIdentify = null;
    target.identifying_send = null;
    target.mPhoneNumberButton = null;
    target.underlineValcode = null;
    target.etPwd = null;
    target.mResetPassword = null;
    target.passwordInputLayout = null;
    target.layout = null;
    target.underlinePwd = null;
    target.mShowPassword = null;

    // Listeners are removed before the references are dropped, so clicks after unbind can't call
    // back into the activity.
    viewResetPhoneNum.setOnClickListener(null);
    viewResetPhoneNum = null;
    viewResetIdentifyNum.setOnClickListener(null);
    viewResetIdentifyNum = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewPhoneNumberOk.setOnClickListener(null);
    viewPhoneNumberOk = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    ((CompoundButton) viewShowPassword).setOnCheckedChangeListener(null);
    viewShowPassword = null;
    viewActBack.setOnClickListener(null);
    viewActBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewUserPrivacy.setOnClickListener(null);
    viewUserPrivacy = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;

    this.target = null;
  }
}
