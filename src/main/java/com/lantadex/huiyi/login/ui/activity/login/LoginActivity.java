/*
 * Phone-and-password login screen, with a WeChat option. initViews sets up FormValidators: one
 * enables the login button only while the phone and password texts are long enough, and two more
 * show or hide the clear buttons. login() strips spaces from the phone number, checks both fields
 * and passes them to the presenter. The WeChat path starts authorization with ShareHelper, and the
 * result comes back as an EventBus event to doUMengAuth. The presenter answers through
 * loginSuccess, loginFailed or bindPhone. The static IS_OPEN flag is set on launch and in
 * attachBaseContext, and cleared in onDestroy.
 */
package com.lantadex.huiyi.login.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.ess.ShareHelper;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.common.widget.b.FormValidator;
import com.lantadex.huiyi.common.widget.b.c.MinLengthRule;
import com.lantadex.huiyi.common.widget.b.d.TextRule;
import com.lantadex.huiyi.login.support.InputValidator;
import com.lantadex.huiyi.login.support.PhoneNumberFormatWatcher;
import com.lantadex.huiyi.login.ui.activity.bindphone.BindPhoneActivity;
import com.lantadex.huiyi.login.ui.activity.forget.ForgetPwdActivity;
import com.lantadex.huiyi.login.ui.activity.register.RegisterActivity;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A login screen that offers login via phone number/password or WeChat.
 */
public class LoginActivity extends MVPBaseActivity implements LoginContract.LoginView {

    // UI references.
    @BindView(R.id.phone_num)
    EditText mPhoneNumberView;
    @BindView(R.id.password)
    EditText mPasswordView;
    @BindView(R.id.phone_number_login)
    TextView mPhoneNumberButton;
    @BindView(R.id.login_form)
    FrameLayout layout;
    @BindView(R.id.reset_password)
    ImageView mResetPassword;
    @BindView(R.id.reset_phone_num)
    ImageView mResetPhoneNum;
    @BindView(R.id.password_input_layout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.phone_input_layout)
    TextInputLayout phoneInputLayout;
    @BindView(R.id.layout)
    View mLayout;
    @BindView(R.id.act_back)
    View back;
    @BindView(R.id.btn_register)
    View register;
    @BindView(R.id.btn_forget)
    View forget;
    @BindView(R.id.help)
    View help;
    @BindView(R.id.wechat_login)
    RelativeLayout mWechatLogin;
    @BindView(R.id.show_password)
    CheckBox mShowPassword;
    @BindView(R.id.underline_phone)
    View underlinePhone;
    @BindView(R.id.underline_pwd)
    View underlinePwd;

    /**
     * Created and attached in initPresenter; detached in onDestroy.
     */
    LoginContract.LoginPresenter presenter;

    /**
     * Shared request code for RegisterActivity and BindPhoneActivity; onActivityResult closes this
     * screen when either returns RESULT_OK.
     */
    private static final int ACTIVITY_REQUEST_CODE = 251;
    public static final int LOGIN_REQUEST_CODE = 250;
    /**
     * Read from the launching intent; playExitAnimation applies a transition only when it is not
     * null.
     */
    private String animationType;

    @Override
    public void initPresenter() {
        // The presenter receives this view twice: once in its constructor and once through attach.
        presenter = new LoginPresenterImpl(this);
        presenter.attach(this);
    }

    @Override
    public View getView() {
        return mLayout;
    }

    /**
     * A single static flag shared by all instances; every launch overload and attachBaseContext
     * set it to true, and onDestroy sets it to false.
     */
    public static boolean IS_OPEN = false;


    @Override
    protected void readIntentExtras() {
        animationType = getIntent().getStringExtra("animationType");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    /**
     * Invoked through ButtonStateListener. While the form is invalid the click listener is
     * removed, so taps on the button do nothing at all, rather than showing an error.
     */
    void setLoginButtonEnabled(Object inputVerifyView, boolean isValid) {
        if (isValid) {
            mPhoneNumberButton.setBackgroundResource(R.drawable.bg_drawable_login);
            mPhoneNumberButton.setOnClickListener(LoginViewClickListener.create(this));
        } else {
            mPhoneNumberButton.setBackgroundResource(R.drawable.bg_drawable_login_un);
            mPhoneNumberButton.setOnClickListener(null);
        }
    }

    /**
     * Ignores the view and runs the full checks in login().
     */
    final void onLoginClick(View view) {
        login();
    }

    @Override
    protected void initViews() {
        phoneInputLayout.setHint("请输入手机号");
        phoneInputLayout.setHintTextAppearance(R.style.hintAppearance);
        passwordInputLayout.setHint("请输入6-16位密码");
        passwordInputLayout.setHintTextAppearance(R.style.hintAppearance);
        // A touch on the form background takes focus from both fields, which hides their clear
        // buttons and thins their underlines through the focus listeners below. Returning false
        // lets the touch continue to other handlers.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPhoneNumberView.clearFocus();
                mPasswordView.clearFocus();

                return false;
            }
        });
        Typeface typeface = Typeface.createFromAsset(getAssets(), "DIN Medium.ttf");
        mPhoneNumberView.setTypeface(typeface);
        mPasswordView.setTypeface(typeface);
        // Enables the login button only while both rules pass. The phone limit of 13 counts any
        // spaces the format watcher inserts, since login() strips spaces before checking the
        // number.
        new FormValidator<>(mPhoneNumberButton)
                .setStateApplier(ButtonStateListener.of(this))
                .add(new TextRule(mPhoneNumberView, new MinLengthRule(13)) {
                    // Formats the phone number while typing and re-runs the validation.
                    @Override
                    public TextWatcher createTextWatcher() {
                        return createFormatWatcher();
                    }

                    // afterTextChanged is overridden to re-run the whole validator, so the button
                    // state follows every edit of the phone field.
                    public TextWatcher createFormatWatcher() {
                        return new PhoneNumberFormatWatcher(getValue()) {
                            @Override
                            public void afterTextChanged(Editable s) {
                                getValidator().validate();
                            }
                        };
                    }
                })
                .add(new TextRule(mPasswordView, new MinLengthRule(6)));

        // The clear button and the thicker underline follow focus, so they are refreshed whenever
        // the field gains or loses it.
        mPhoneNumberView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButton(mResetPhoneNum, mPhoneNumberView);
                setUnderlineState(underlinePhone,hasFocus);
            }
        });

        mPasswordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButton(mResetPassword, mPasswordView);
                setUnderlineState(underlinePwd,hasFocus);
                // The show-password checkbox appears only while the password field has focus.
                mShowPassword.setVisibility(hasFocus?View.VISIBLE:View.GONE);
            }
        });

        // This validator only drives the clear button. apply ignores isValid and recomputes from
        // focus and text, so the button also updates on text edits, not just on focus changes.
        new FormValidator<>(mResetPhoneNum).setStateApplier(new FormValidator.StateApplier<ImageView>() {
            @Override
            public void apply(ImageView view, boolean isValid) {
                updateClearButton(view, mPhoneNumberView);
            }
        })
                .add(new TextRule(mPhoneNumberView));

        new FormValidator<>(mResetPassword).setStateApplier(new FormValidator.StateApplier<ImageView>() {
            @Override
            public void apply(ImageView view, boolean isValid) {
                updateClearButton(view, mPasswordView);

            }
        })
                .add(new TextRule(mPasswordView));

        // Prefills the phone field from the stored session.
        mPhoneNumberView.setText(UserSession.getInstance().getPhoneNumber());

    }

    private void setUnderlineState(View underline,boolean isFocus){
        // The focused underline uses color_5695EA and a height of 3 pixels. An unfocused one uses
        // color_A5C6F2 and 1 pixel.
        underline.setBackgroundColor(getResources().getColor(isFocus?R.color.color_5695EA:R.color.color_A5C6F2));
        underline.getLayoutParams().height = isFocus?3:1;
    }

    private void updateClearButton(View button, EditText editText) {
        // Visible only when the field has focus and holds at least one character; an empty field
        // hides it.
        boolean visible = editText.hasFocus() && !(editText.getEditableText().length() <= 0);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadInitialData() {

    }

    @Override
    public void bindPhone(Map<String, String> extracted) {
        // The map from the presenter goes to BindPhoneActivity. A RESULT_OK return closes this
        // screen through onActivityResult.
        BindPhoneActivity.launchForResult(this, extracted, ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void loginSuccess() {
        // Shows a toast and closes the screen, which returns control to whoever launched it.
        toast("登录成功");
        finish();
    }

    @Override
    public void loginFailed(String message) {
        toast(message);
    }

    /**
     * Switches between plain and masked text. It then refocuses the field and moves the caret to
     * the end, so typing continues after the existing characters.
     */
    @OnCheckedChanged(R.id.show_password)
    public void showPassword(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mPasswordView.requestFocus();
        if (mPasswordView.getText() != null)
            mPasswordView.setSelection(mPasswordView.getText().length());
    }

    @OnClick(R.id.act_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.reset_phone_num)
    public void resetPhoneNum(View view) {
        mPhoneNumberView.setText("");
        mPhoneNumberView.requestFocus();
    }

    @OnClick(R.id.reset_password)
    public void resetPassword(View view) {
        mPasswordView.setText("");
        mPasswordView.requestFocus();
    }

    @OnClick(R.id.tv_user_agreement)
    public void goToUserAgreement(){
        // Joins the static host with the agreement path, then appends the union id to the built
        // URL.
        String url = String.format("%s%s", ApiUrls.getStaticHost(),"tms/h5/user-agreement.html");
        url = AppUtils.appendUnionId(url);
        BroswerActivity.launch(LoginActivity.this,url);
    }

    @OnClick(R.id.tv_user_privacy)
    public void goToUserPrivacy(){
        // The privacy URL puts the H5 version, or its default, between the fixed path and the page
        // name.
        String url = String.format("%syuantu/h5-cli/%s/%s", ApiUrls.getStaticHost(), AppConfig.getInstance().getH5VersionOrDefault(),"privacy.html");
        url = AppUtils.appendUnionId(url);
        BroswerActivity.launch(LoginActivity.this,url);
    }


    @OnClick(R.id.help)
    public void help(View view) {
        // The cancel button only dismisses the dialog. The positive button's listener is built
        // around this activity.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.help_phone_num)
                .setMessage(R.string.help_duration)
                .setNegativeButton(R.string.cancel, DialogDismissListener.getInstance())
                .setPositiveButton(R.string.help_call_service, LoginDialogClickListener.create(this))
                .create().show();
    }

    /**
     * Closes the dialog; id is not used.
     */
    static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    final void onDialPhone(DialogInterface dialog, int id) {
        // Removes dashes from the help number text before it is placed in a tel: URI.
        String phone = getText(R.string.help_phone_num).toString().replace("-", "");
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only opens the dialer with the number filled in; the call is not placed.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialIntent);
    }

    @OnClick(R.id.btn_register)
    public void openRegist() {
        // Started for a result, so a successful registration also closes this screen.
        RegisterActivity.launch(this, ACTIVITY_REQUEST_CODE);
    }

    @OnClick(R.id.btn_forget)
    public void openForget() {
        // Started without a result, so this screen stays open after a password reset.
        ForgetPwdActivity.launch(this);
    }

    @OnClick(R.id.wechat_login)
    public void clickWechat() {
        // Only starts authorization; the outcome arrives later as a RequestResult event handled by
        // doUMengAuth.
        new ShareHelper(this).authorize(SHARE_MEDIA.WEIXIN);
    }

    /**
     * Attempts to sign in with the phone number and password from the login form.
     * If a field is invalid, a message is shown and no actual login attempt is made.
     */
    public void login() {
        // Spaces are removed, so the validation and the request see only the raw number, without
        // the format watcher's separators.
        String phoneNumber = mPhoneNumberView.getText().toString().replace(" ", "");
        String password = mPasswordView.getText().toString();

        // Check the phone number first, then the password.
        if (!TextUtils.isEmpty(phoneNumber) && InputValidator.isValidPhone(phoneNumber)) {
            // An empty password, or one that fails hasMinLength, shows the error and moves focus
            // to the password field without calling the presenter.
            if (!(!TextUtils.isEmpty(password) && InputValidator.hasMinLength(password))) {
                toast(R.string.error_invalid_password);
                mPasswordView.requestFocus();
            } else {
                presenter.loginWithPhone(phoneNumber, password);
            }
        } else {
            toast(R.string.error_field_notphonenumber);
            mPhoneNumberView.requestFocus();
        }
    }

    /**
     * Runs on the posting thread with priority 51. Only result code 1 is handled, and other codes
     * are ignored. A code-1 result without params shows a WeChat error toast instead of logging
     * in.
     */
    @Subscribe(
            threadMode = ThreadMode.POSTING,
            priority = 51)
    public void doUMengAuth(EventModels.RequestResult result) {

        switch (result.code) {
            case 1:
                if (result.params != null) {
                    presenter.loginWithWeChat(result);
                } else {
                    toast("微信登录出错");
                }

                break;

        }


    }

    /**
     * Each launch overload sets IS_OPEN before starting the screen, passes animationType as an
     * extra and applies the transition to the caller. The requestCode variants deliver the result
     * back to the caller.
     */
    public static void launch(Activity activity, String animationType) {
        IS_OPEN = true;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("animationType", animationType);
        activity.startActivity(intent);
        ClickUtils.applyTransition(animationType,activity);
    }

    public static void launch(Activity activity, String animationType, int requestCode) {
        IS_OPEN = true;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("animationType", animationType);
        activity.startActivityForResult(intent, requestCode);
        ClickUtils.applyTransition(animationType,activity);
    }

    public static void launch(Fragment fragment, String animationType) {
        IS_OPEN = true;
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra("animationType", animationType);
        fragment.startActivity(intent);
        ClickUtils.applyTransition(animationType,fragment.getActivity());
    }

    public static void launch(Fragment fragment, String animationType, int requestCode) {
        IS_OPEN = true;
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra("animationType", animationType);
        fragment.startActivityForResult(intent, requestCode);
        ClickUtils.applyTransition(animationType,fragment.getActivity());
    }

    @Override
    protected void playExitAnimation() {
        if (animationType != null){
            ClickUtils.applyTransition(animationType, LoginActivity.this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Setting the flag here keeps it true even when the screen is started without one of the
        // launch methods.
        IS_OPEN = true;
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Logs time since pageStartTime, before super.onPause().
        SpmFactory.createTimerSpm().setSpm("android.login")
                .setStartTime(pageStartTime).send();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Runs the base teardown first, then clears the open flag and detaches the presenter.
        super.onDestroy();
        IS_OPEN = false;
        presenter.detach();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only this request code is acted on. RESULT_OK from registration or phone binding
            // closes login, and any other result leaves the screen open.
            case ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK)
                    finish();
                break;
        }
    }
}
