/*
 * Runs the phone registration screen: the user types a phone number, requests a verification code,
 * then submits the code and a password, or authorizes through ShareHelper with SHARE_MEDIA.WEIXIN.
 * initViews wires FormValidator instances that react as the fields change: one governs the
 * send-code button, one styles and arms the confirm button, and others drive the clear icons.
 * Focus listeners drive the underlines and the clear icons. Button handlers validate input and
 * pass it to RegisterPresenter, which answers through the View2 methods here, either starting the
 * 60-second resend countdown or finishing with RESULT_OK. EventBus events carry authorization
 * results into loginByWechat and register, and a bind-phone sub-activity can also end the flow
 * with RESULT_OK.
 */
package com.lantadex.huiyi.login.ui.activity.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.base.MVPBaseActivity;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.ess.ShareHelper;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.common.widget.b.FormValidator;
import com.lantadex.huiyi.common.widget.b.a.VisibilityStateApplier;
import com.lantadex.huiyi.common.widget.b.c.MinLengthRule;
import com.lantadex.huiyi.common.widget.b.d.TextRule;
import com.lantadex.huiyi.login.support.InputValidator;
import com.lantadex.huiyi.login.support.PhoneNumberFormatWatcher;
import com.lantadex.huiyi.login.ui.activity.bindphone.BindPhoneActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends MVPBaseActivity implements RegisterContract.View2 {

    /**
     * This is static, so every instance shares it. readIntentExtras overwrites it with the intent
     * extra, which launch() fills from this same field. If another caller passes no extra, it
     * becomes null, and playExitAnimation then skips the transition.
     */
    private static String animationType = "right-in";
    /**
     * Set in initPresenter with this activity as its view; every network action goes through it
     * and comes back through the View2 callbacks below.
     */
    RegisterContract.Presenter presenter;
    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.phone_input_layout)
    TextInputLayout phoneInputLayout;
    @BindView(R.id.phone_num)
    EditText etPhoneNum;
    @BindView(R.id.reset_phone_num)
    ImageView mResetPhoneNum;
    @BindView(R.id.underline_phone)
    View underlinePhone;


    @BindView(R.id.identify_input_layout)
    TextInputLayout identifyInputLayout;
    @BindView(R.id.edit_identify_code)
    EditText etVelCode;
    @BindView(R.id.reset_identify_num)
    ImageView mResetIdentify;
    @BindView(R.id.regist_sendmessage)
    Button identifying_send;
    @BindView(R.id.phone_number_ok)
    TextView mPhoneNumberButton;
    @BindView(R.id.underline_valcode)
    View underlineValcode;

    @BindView(R.id.password)
    EditText etPwd;
    @BindView(R.id.reset_password)
    ImageView mResetPassword;
    @BindView(R.id.password_input_layout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.underline_pwd)
    View underlinePwd;
    @BindView(R.id.show_password)
    CheckBox mShowPassword;

    /**
     * Holds the running countdown so a new send can cancel the old one and onDestroy can stop it;
     * null until the first code is sent.
     */
    private ResendCountDownTimer resendTimer;
    /**
     * Bound to the send-code button; ResendCountDownTimer disables it for the wait and re-enables
     * it in onFinish.
     */
    private FormValidator inputValidator;
    /**
     * True from the moment a ResendCountDownTimer is built until its onFinish runs; it is only
     * used to compute the enabled flag passed to inputValidator.
     */
    private boolean isCountingDown = false;

    @Override
    public void initPresenter() {
        presenter = new RegisterPresenter(this);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    protected void readIntentExtras() {
        animationType = getIntent().getStringExtra("animationType");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        phoneInputLayout.setHint("请输入手机号");
        phoneInputLayout.setHintTextAppearance(R.style.hintAppearance);

        identifyInputLayout.setHint("请输入6位验证码");
        identifyInputLayout.setHintTextAppearance(R.style.hintAppearance);

        passwordInputLayout.setHint("请输入6-16位密码");
        passwordInputLayout.setHintTextAppearance(R.style.hintAppearance);

        // Any touch on the background takes focus from all three fields, which fires their focus
        // listeners and so resets underlines and clear icons; returning false leaves the touch
        // unconsumed.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etPhoneNum.clearFocus();
                etVelCode.clearFocus();
                etPwd.clearFocus();
                return false;
            }
        });
        Typeface typeface = Typeface.createFromAsset(getAssets(), "DIN Medium.ttf");
        etPhoneNum.setTypeface(typeface);
        etPwd.setTypeface(typeface);
        etVelCode.setTypeface(typeface);
        // Checks whether the phone text reaches 13 characters, with the FormValidator bound to the
        // send-code button. That count includes any spaces in the text, which requestVerifyCode
        // strips before checking the number. The watcher override re-runs this validator on every
        // text change.
        inputValidator = new FormValidator<>(identifying_send).add(new TextRule(etPhoneNum, new
                MinLengthRule(13)) {
            @Override
            public TextWatcher createTextWatcher() {
                return new PhoneNumberFormatWatcher(getValue()) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        getValidator().validate();
                    }
                };
            }
        });
        // Each focus listener refreshes its clear icon and switches its underline between the
        // focused and idle look; the password one also shows the show-password checkbox only while
        // that field has focus.
        etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearIcon(mResetPhoneNum, etPhoneNum);
                updateUnderline(underlinePhone, hasFocus);
            }
        });
        etVelCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearIcon(mResetIdentify, etVelCode);
                updateUnderline(underlineValcode, hasFocus);
            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearIcon(mResetPassword, etPwd);
                updateUnderline(underlinePwd, hasFocus);
                mShowPassword.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        // Arms the confirm button only when the phone has at least 13 characters and the code and
        // password at least 6 each. When valid, it gets the active background and a listener that
        // calls submitLogin; otherwise it gets the inactive background and no listener.
        new FormValidator<>(mPhoneNumberButton).setStateApplier(new FormValidator.StateApplier<TextView>() {
            @Override
            public void apply(TextView button, boolean valid) {
                if (valid) {
                    button.setBackgroundResource(R.drawable.bg_drawable_login);
                    button.setOnClickListener(this::onConfirmClick);
                } else {
                    button.setBackgroundResource(R.drawable.bg_drawable_login_un);
                    button.setOnClickListener(null);
                }
            }

            final void onConfirmClick(View view) {
                submitLogin();
            }
        }).add(new TextRule(etPhoneNum, new MinLengthRule(13)) {
            @Override
            public TextWatcher createTextWatcher() {
                return new PhoneNumberFormatWatcher(getValue()) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        getValidator().validate();
                    }
                };
            }
        }).add(new TextRule(etVelCode, new MinLengthRule(6))).add(new TextRule(etPwd, new MinLengthRule(6)));
        // Ties each clear icon to its own field's text through VisibilityStateApplier, in addition
        // to the focus-based updateClearIcon calls above.
        new FormValidator<>(mResetPhoneNum).setStateApplier(new VisibilityStateApplier()).add(new TextRule(etPhoneNum));
        new FormValidator<>(mResetIdentify).setStateApplier(new VisibilityStateApplier()).add(new TextRule(etVelCode));
        new FormValidator<>(mResetPassword).setStateApplier(new VisibilityStateApplier()).add(new TextRule(etPwd));
    }

    /**
     * A focused underline gets the darker color and a height of 3 pixels, an idle one 1 pixel; the
     * height is written straight into the existing layout params.
     */
    private void updateUnderline(View view, boolean hasFocus) {
        view.setBackgroundColor(getResources().getColor(hasFocus ? R.color.color_5695EA : R.color.color_A5C6F2));
        view.getLayoutParams().height = hasFocus ? 3 : 1;
    }

    /**
     * The icon shows only while the field has focus and holds at least one character, so an empty
     * or unfocused field hides it.
     */
    private void updateClearIcon(View iconView, EditText editText) {
        iconView.setVisibility(editText.hasFocus() && editText.getEditableText().length() > 0 ? View.VISIBLE : View
                .GONE);
    }

    @Override
    protected void loadInitialData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page timer is reported under "android.register", with pageStartTime as its start.
        SpmFactory.createTimerSpm().setSpm("android.register").setStartTime(pageStartTime).send();
    }

    @OnClick({
            R.id.act_back,
            R.id.reset_phone_num,
            R.id.reset_identify_num,
            R.id.regist_sendmessage,
            R.id.phone_number_ok,
            R.id.help,
            R.id.reset_password
    })
    public void onClick(View v) {
        // Reset buttons empty their field and move focus back into it; the send and confirm
        // buttons run the same checks as their other entry points.
        switch (v.getId()) {
            case R.id.act_back:
                finish();
                break;
            case R.id.reset_phone_num:
                etPhoneNum.setText("");
                etPhoneNum.requestFocus();
                break;
            case R.id.reset_identify_num:
                etVelCode.setText("");
                etVelCode.requestFocus();
                break;
            case R.id.reset_password:
                etPwd.setText("");
                etPwd.requestFocus();
                break;
            case R.id.regist_sendmessage:
                requestVerifyCode();
                break;
            case R.id.phone_number_ok:
                submitLogin();
                break;
            case R.id.help:
                showHelpDialog();
                break;
        }
    }

    private void requestVerifyCode() {
        // Spaces are removed before checking, so a number typed with spaces is sent as digits
        // only. The checks run in order, empty and then InputValidator.isValidPhone. The first
        // failure puts an error on the field and focuses it, and only a number that passes both
        // reaches sendValCode.
        String phoneNum = etPhoneNum.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            // 显示错误
            etPhoneNum.setError(getString(R.string.error_field_required), null);
            etPhoneNum.requestFocus();
        } else if (!InputValidator.isValidPhone(phoneNum)) {
            etPhoneNum.setError(getString(R.string.error_field_notphonenumber), null);
            etPhoneNum.requestFocus();
        } else {
            presenter.sendValCode(phoneNum);
        }
    }

    /**
     * Runs on the main thread and registers the typed phone, mapping avatar to headImg, title to
     * nickname, id to openId and name to unionId; a content of "close" means no register call is
     * made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verifySuccessEvent(EventModels.ShareInfo shareInfo) {
        String phoneNum = etPhoneNum.getText().toString().replace(" ", "");
        String headImg = shareInfo.avatar;
        String nickname = shareInfo.title;
        String openId = shareInfo.id;
        String unionId = shareInfo.name;
        String result = shareInfo.content;
        if (!result.equals("close")) {
            presenter.register(phoneNum, 1, openId, unionId, headImg, nickname);
        }
    }


    /**
     * Checks run in a fixed order: code, then phone, then password. The first one that fails shows
     * a toast and focuses that field, so each tap shows at most one error. The confirm button's
     * state applier also calls this when the form is valid.
     */
    final void submitLogin() {
        String verifyCode = etVelCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            // 显示错误
            toast(getString(R.string.error_field_required));
            etVelCode.requestFocus();
        } else {
            String phoneNum = etPhoneNum.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(phoneNum)) {
                // 显示错误
                toast(getString(R.string.error_field_required));
                etPhoneNum.requestFocus();
            } else if (!InputValidator.isValidPhone(phoneNum)) {
                toast(getString(R.string.error_field_notphonenumber));
                etPhoneNum.requestFocus();
            } else {
                String password = etPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    toast("请输入密码");
                    etPwd.requestFocus();
                } else {
                    // The presenter takes phone, password and then code, which differs from the
                    // order of the checks above.
                    presenter.registerByPassword(phoneNum, password, verifyCode);
                }
            }
        }
    }

    @Override
    public void sendValCodeSuccess() {
        // Cancelling any earlier timer first keeps two countdowns from writing the same button
        // label. The new one runs 60000 ms in 1000 ms steps, so the label counts down for one
        // minute.
        toast("验证码发送成功");

        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new ResendCountDownTimer(1 * 60 * 1000, 1 * 1000);
        resendTimer.start();
    }

    @Override
    public void wechatLoginSuccess() {
        // RESULT_OK reaches a caller that started this screen through launch(activity,
        // requestCode).
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void bindPhoneNum(EventModels.RequestResult result) {
        // Hands the authorization params to the bind-phone screen; its RESULT_OK comes back in
        // onActivityResult, which then closes this screen too.
        BindPhoneActivity.launchForResult(this, result.params, REQUEST_CODE_BIND_PHONE);
    }

    @OnClick(R.id.tv_user_agreement)
    public void goToUserAgreement() {
        // The page URL is the static host plus a fixed path, with appendUnionId applied to the
        // whole string before it opens in BroswerActivity.
        BroswerActivity.launch(this,
            AppUtils.appendUnionId(String.format("%s%s", ApiUrls.getStaticHost(), "tms/h5/user-agreement.html")));
    }

    @OnClick(R.id.tv_user_privacy)
    public void goToUserPrivacy() {
        // Same pattern as the agreement page, but the path includes the H5 version from AppConfig,
        // or its default.
        BroswerActivity.launch(this,
            AppUtils.appendUnionId(String.format("%syuantu/h5-cli/%s/%s", ApiUrls.getStaticHost(),
                AppConfig.getInstance().getH5VersionOrDefault(), "privacy.html")));
    }

    /**
     * Drives the send-code button during the wait after a code is sent; it touches this activity's
     * views and validator, so it is an inner class tied to this instance.
     */
    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Disables the send-code validator as soon as the timer is built, before
            // sendValCodeSuccess calls start().
            isCountingDown = true;
            inputValidator.setEnabled(!isCountingDown);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (identifying_send != null) {
                // Integer division drops the fraction, so 59500 ms left shows 59. Setting a null
                // listener on each tick drops the button's earlier listener, so taps do nothing
                // until onFinish installs a new one.
                identifying_send.setText((millisUntilFinished / 1000) + "s后重发");
                identifying_send.setOnClickListener(null);
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the validator, restores the button text and installs onResendClick, which
            // runs the same checks as the first send.
            isCountingDown = false;
            inputValidator.setEnabled(!isCountingDown);
            identifying_send.setText(getString(R.string.action_resendmessage));
            identifying_send.setOnClickListener(this::onResendClick);
        }

        final void onResendClick(View view) {
            requestVerifyCode();
        }
    }

    @OnClick(R.id.wechat_login)
    public void clickWechat() {
        // Starts authorization with SHARE_MEDIA.WEIXIN; the outcome is handled as an
        // EventModels.RequestResult in doUMengAuth.
        new ShareHelper(this).authorize(SHARE_MEDIA.WEIXIN);
    }

    @OnCheckedChanged(R.id.show_password)
    public void showPassword(CompoundButton buttonView, boolean isChecked) {
        // HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod
        // masks them.
        if (isChecked) {
            etPwd.setTransformationMethod(
                HideReturnsTransformationMethod.getInstance());//显示密码
        } else {
            etPwd.setTransformationMethod(
                PasswordTransformationMethod.getInstance());//隐藏密码
        }
        // Refocuses and moves the cursor to the end, so typing continues after the last character
        // once the display changes.
        etPwd.requestFocus();
        if (etPwd.getText() != null) {
            etPwd.setSelection(etPwd.getText().length());
        }
    }

    /**
     * Priority 100 with POSTING mode lets this subscriber run first and cancel the event, which
     * EventBus allows only in POSTING mode, so lower-priority subscribers never receive it. Only
     * code 1 is acted on; any other code is consumed with no effect.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    public void doUMengAuth(EventModels.RequestResult result) {
        EventBus.getDefault().cancelEventDelivery(result);
        switch (result.code) {
            case 1:
                if (result.params != null) {
                    presenter.loginByWechat(result);
                } else {
                    toast("微信登录出错");
                }
                break;
        }
    }

    /**
     * Request code for BindPhoneActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_BIND_PHONE = 100;

    private void showHelpDialog() {
        new CustomDialog.Builder(this).setTitle(R.string.help_phone_num)
          .setMessage(R.string.help_duration)
          .setNegativeButton(R.string.cancel, RegisterActivity::dismissDialog)
          .setPositiveButton(R.string.help_call_service, this::callService)
          .create()
          .show();
    }

    /**
     * Negative button of the help dialog; it only closes the dialog.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final void callService(DialogInterface dialog, int which) {
        // Dashes are removed from the help number string before the tel: URI is built. ACTION_DIAL
        // opens the dialer with the number filled in and leaves the user to place the call.
        String number = getText(R.string.help_phone_num).toString().replace("-", "");
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void playExitAnimation() {
        if (animationType != null) {
            ClickUtils.applyTransition(animationType, this);
        }
    }

    /**
     * Both launch variants put the current static animationType in the extra and apply the same
     * transition to the calling activity. This one expects a result, which is RESULT_OK after a
     * login or a bind.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, RegisterActivity.class);
        starter.putExtra("animationType", animationType);
        activity.startActivityForResult(starter, requestCode);
        ClickUtils.applyTransition(animationType, activity);
    }

    public static void launch(Activity activity) {
        Intent starter = new Intent(activity, RegisterActivity.class);
        starter.putExtra("animationType", animationType);
        activity.startActivity(starter);
        ClickUtils.applyTransition(animationType, activity);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bind-phone request is handled; on RESULT_OK this screen passes RESULT_OK up and
        // closes, and any other result leaves it open.
        switch (requestCode) {
            case REQUEST_CODE_BIND_PHONE:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks don't run after the activity is destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
