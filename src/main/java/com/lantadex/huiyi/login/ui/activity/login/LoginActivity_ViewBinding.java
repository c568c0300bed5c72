/*
 * Connects LoginActivity's fields and handlers to the views under a source view. The constructor
 * finds each required view by id, stores it in the activity, casting where a field has a specific
 * type, and attaches debounced click listeners or a checked-change listener that call the
 * activity's methods. Every view that gets a listener is also kept in a private field, so unbind
 * can detach it after the activity's fields are cleared. unbind nulls the fields, removes the
 * listeners and clears target; a second call throws.
 */
package com.lantadex.huiyi.login.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which is what the guard in unbind checks.
   */
  protected T target;

  /**
   * This and the fields below keep the listener views themselves, so unbind can still reach them
   * after the activity's fields are nulled.
   */
  private View viewBack;

  private View viewHelp;

  private View viewWechatLogin;

  private View viewResetPhoneNum;

  private View viewResetPassword;

  private View viewRegister;

  private View viewForget;

  private View viewShowPassword;

  private View viewUserAgreement;

  private View viewUserPrivacy;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for each lookup before the view is stored and given a listener.
    View view;
    // findRequiredView throws if the id is missing from the source, with the quoted description in
    // its message.
    target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");
    view = Utils.findRequiredView(source, R.id.act_back, "field 'back' and method 'back'");
    target.back = view;
    viewBack = view;
    // Debouncing drops a click that arrives right after another, so a double tap triggers back
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'help'");
    target.help = view;
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'mWechatLogin' and method 'clickWechat'");
    // castView checks the view's type and throws with the description if it does not match.
    target.mWechatLogin = Utils.castView(view, R.id.wechat_login, "field 'mWechatLogin'", RelativeLayout.class);
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechat();
      }
    });
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'phoneInputLayout'", TextInputLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'layout'", FrameLayout.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNumberView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_phone_num, "field 'mResetPhoneNum' and method 'resetPhoneNum'");
    target.mResetPhoneNum = Utils.castView(view, R.id.reset_phone_num, "field 'mResetPhoneNum'", ImageView.class);
    viewResetPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPhoneNum(v);
      }
    });
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.underlinePhone = Utils.findRequiredView(source, R.id.underline_phone, "field 'underlinePhone'");
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password, "field 'mResetPassword' and method 'resetPassword'");
    target.mResetPassword = Utils.castView(view, R.id.reset_password, "field 'mResetPassword'", ImageView.class);
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPassword(v);
      }
    });
    target.underlinePwd = Utils.findRequiredView(source, R.id.underline_pwd, "field 'underlinePwd'");
    target.mPhoneNumberButton = Utils.findRequiredViewAsType(source, R.id.phone_number_login, "field 'mPhoneNumberButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'register' and method 'openRegist'");
    target.register = view;
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'forget' and method 'openForget'");
    target.forget = view;
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password, "field 'mShowPassword' and method 'showPassword'");
    target.mShowPassword = Utils.castView(view, R.id.show_password, "field 'mShowPassword'", CheckBox.class);
    viewShowPassword = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.showPassword(buttonView, isChecked);
      }
    });
    // The two legal links are bound only to methods; the activity has no fields for them.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.back = null;
    target.help = null;
    target.mWechatLogin = null;
    target.phoneInputLayout = null;
    target.layout = null;
    target.mPhoneNumberView = null;
    target.mResetPhoneNum = null;
    target.passwordInputLayout = null;
    target.underlinePhone = null;
    target.mPasswordView = null;
    target.mResetPassword = null;
    target.underlinePwd = null;
    target.mPhoneNumberButton = null;
    target.register = null;
    target.forget = null;
    target.mShowPassword = null;

    // Listeners are removed through the kept views, since the activity's references were nulled
    // just above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewResetPhoneNum.setOnClickListener(null);
    viewResetPhoneNum = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    ((CompoundButton) viewShowPassword).setOnCheckedChangeListener(null);
    viewShowPassword = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewUserPrivacy.setOnClickListener(null);
    viewUserPrivacy = null;

    // Clearing target last makes any later unbind call hit the guard at its start.
    this.target = null;
  }
}
