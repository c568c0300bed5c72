/*
 * Screen that links a third-party login identity to a phone number. launchForResult passes openid,
 * accessToken and unionid extras, and readIntentExtras reads them back. FormValidator instances
 * enable the send-code and submit buttons from field lengths, and the cleaned inputs go to a
 * BindPhonePresenterImpl. Codes are requested through requestValCode, or through
 * requestValCodeWithCaptcha after an EventBus event. The presenter answers with
 * sendValCodeSuccess, which starts a 60-second ResendTimer, or with bindSuccess, which returns
 * RESULT_OK to the caller.
 */
package com.lantadex.huiyi.login.ui.activity.bindphone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.base.MVPBaseActivity;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.b.FormValidator;
import com.lantadex.huiyi.common.widget.b.a.VisibilityStateApplier;
import com.lantadex.huiyi.common.widget.b.d.TextRule;
import com.lantadex.huiyi.common.widget.b.c.MinLengthRule;
import com.lantadex.huiyi.login.support.InputValidator;
import com.lantadex.huiyi.login.support.PhoneNumberFormatWatcher;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends MVPBaseActivity implements BindPhoneContract.BindPhoneView {
    /**
     * Created in initPresenter; every code request and the bind call go through it.
     */
    BindPhoneContract.BindPhonePresenter presenter;
    /**
     * Transition key shared by launchForResult, which puts it in the intent extras and also passes
     * it to ClickUtils.applyTransition.
     */
    static String animationType = "right-in";
    @BindView(R.id.reset_phone_num)
    ImageView mResetPhoneNum;
    @BindView(R.id.reset_identify_num)
    ImageView mResetIdentify;
    @BindView(R.id.phone_number_ok)
    TextView mPhoneNumberButton;//确认绑定按钮

    @BindView(R.id.phone_num)
    EditText etPhoneNum;
    @BindView(R.id.edit_identify_code)
    EditText etVelCode;
    @BindView(R.id.password_num)
    EditText etPasswordNum;

    /**
     * These three values come from the intent in readIntentExtras and are passed unchanged to
     * bindPhone. Each is null when the caller's map lacked that key, because getStringExtra
     * returns null for a missing extra.
     */
    private String openId;

    private String accessToken;
    private String unionId;

    @BindView(R.id.phone_input_layout)
    TextInputLayout phoneInputLayout;
    @BindView(R.id.identify_input_layout)
    TextInputLayout identifyInputLayout;
    @BindView(R.id.password_input_layout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.reset_password_num)
    ImageView resetPasswordNum;

    @BindView(R.id.regist_sendmessage)
    Button identifying_send;

    /**
     * Stays null until a code has been sent successfully; onDestroy cancels it when present.
     */
    private ResendTimer resendTimer;
    /**
     * Validator for the send-code button only; ResendTimer turns it off for the length of the
     * countdown and back on in onFinish.
     */
    FormValidator buttonBinder;

    @BindView(R.id.underline_phone)
    View underlinePhone;
    @BindView(R.id.underline_valcode)
    View underlineValcode;
    @BindView(R.id.underline_password)
    View underlinePassword;
    /**
     * True from ResendTimer construction until onFinish; used only to compute the value passed to
     * buttonBinder.setEnabled.
     */
    private boolean countingDown = false;

    @Override
    public void initPresenter() {
        this.presenter = new BindPhonePresenterImpl(this);
    }

    @Override
    public View getView() {
        return this.layout;
    }

    @Override
    protected void readIntentExtras() {
        this.openId = getIntent().getStringExtra("openid");
        this.accessToken = getIntent().getStringExtra("accessToken");
        this.unionId = getIntent().getStringExtra("unionid");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViews() {
        // Each of the three layouts gets its hint text set here, and all three share one hint
        // style.
        this.phoneInputLayout.setHint("请输入手机号");
        this.phoneInputLayout.setHintTextAppearance(R.style.hintAppearance);
        this.identifyInputLayout.setHint("请输入6位验证码");
        this.identifyInputLayout.setHintTextAppearance(R.style.hintAppearance);
        this.passwordInputLayout.setHint("请设置密码");
        this.passwordInputLayout.setHintTextAppearance(R.style.hintAppearance);

        // The font is loaded from assets every time the views are built and is applied only to the
        // phone and code fields, not to the password field.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "DIN Medium.ttf");//DIN字体
        etPhoneNum.setTypeface(fontFace);
        etVelCode.setTypeface(fontFace);
        // Tapping the background takes focus from the phone and code fields, which fires their
        // focus listeners and hides their reset icons. Returning false leaves the touch
        // unconsumed.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etPhoneNum.clearFocus();
                etVelCode.clearFocus();
                return false;
            }
        });
        // The send-code button is enabled only while the raw phone text reaches 13 characters. The
        // text can contain spaces, since requestValCode strips them, so an 11-digit number shown
        // as "138 1234 5678" is exactly 13 characters.
        buttonBinder = new FormValidator<>(identifying_send).add(
                new TextRule(etPhoneNum, new MinLengthRule(13)) {
                    @Override
                    public TextWatcher createTextWatcher() {
                        // The phone-format watcher replaces the rule's default watcher. This
                        // afterTextChanged override does not call the superclass; it only re-runs
                        // the validator after each edit.
                        return new PhoneNumberFormatWatcher(this.getValue()) {

                            @Override
                            public void afterTextChanged(Editable editable) {
                                getValidator().validate();
                            }
                        };
                    }
                });
        // Each focus change refreshes the reset icon and the underline of the same field. The
        // password field does the same through onPasswordFocusChange.
        this.etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                BindPhoneActivity.this.updateResetVisibility(BindPhoneActivity.this.mResetPhoneNum, BindPhoneActivity.this.etPhoneNum);
                BindPhoneActivity.this.setUnderlineState(BindPhoneActivity.this.underlinePhone, hasFocus);
            }
        });
        this.etVelCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                BindPhoneActivity.this.updateResetVisibility(BindPhoneActivity.this.mResetIdentify, BindPhoneActivity.this.etVelCode);
                BindPhoneActivity.this.setUnderlineState(BindPhoneActivity.this.underlineValcode, hasFocus);
            }
        });
        this.etPasswordNum.setOnFocusChangeListener((view, hasFocus) -> {
            this.onPasswordFocusChange(view, hasFocus);
        });
        // The submit button needs all four rules to pass: phone 13, code 6, password 6, per their
        // MinLengthRule values. The applier swaps the background and attaches the click listener
        // only when enabled, so submitBind cannot be reached while any rule fails.
        new FormValidator<>(this.mPhoneNumberButton).setStateApplier(new FormValidator.StateApplier<TextView>() {
            @Override
            public void apply(TextView view, boolean enabled) {
                if (enabled) {
                    view.setBackgroundResource(R.drawable.bg_drawable_login);
                    view.setOnClickListener(view1 -> onSubmitClick(view1));
                } else {
                    view.setBackgroundResource(R.drawable.bg_drawable_login_un);
                    view.setOnClickListener(null);
                }
            }

            final void onSubmitClick(View view) {
                BindPhoneActivity.this.submitBind();
            }
        }).add(new TextRule(etPhoneNum, new MinLengthRule(13)) {
            @Override
            public TextWatcher createTextWatcher() {
                return new PhoneNumberFormatWatcher(this.getValue()) {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        getValidator().validate();
                    }
                };
            }
        }).add(new TextRule(etVelCode, new MinLengthRule(6))
        ).add(new TextRule(etPasswordNum, new MinLengthRule(6)));

        // Each reset icon also has its own validator that uses VisibilityStateApplier with a text
        // rule on its field. The focus listeners separately recompute visibility from focus and
        // length.
        new FormValidator<>(this.mResetPhoneNum).setStateApplier(new VisibilityStateApplier())
                .add(new TextRule(etPhoneNum));
        new FormValidator<>(this.mResetIdentify).setStateApplier(new VisibilityStateApplier())
                .add(new TextRule(etVelCode));
        new FormValidator<>(this.resetPasswordNum).setStateApplier(new VisibilityStateApplier())
                .add(new TextRule(etPasswordNum));
    }

    final void onPasswordFocusChange(View view, boolean hasFocus) {
        this.updateResetVisibility(this.resetPasswordNum, this.etPasswordNum);
        this.setUnderlineState(this.underlinePassword, hasFocus);
    }

    /**
     * A focused field gets the darker colour and height 3; an unfocused one gets the lighter
     * colour and height 1. The heights are raw pixel values written into the view's existing
     * layout params.
     */
    private void setUnderlineState(View underline, boolean hasFocus) {
        underline.setBackgroundColor(this.getResources().getColor(hasFocus ? R.color.color_5695EA : R.color.color_A5C6F2));
        underline.getLayoutParams().height = hasFocus ? 3 : 1;
    }

    /**
     * The icon is visible only when the field is both focused and non-empty. A focused empty field
     * and an unfocused filled field both give GONE.
     */
    private void updateResetVisibility(View view, EditText editView) {
        boolean visibility = editView.hasFocus() && editView.getEditableText().length() > 0;
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadInitialData() {
    }

    /**
     * Presenter callback for a sent code: starts a countdown of 60000 ms that ticks every 1000 ms.
     * Constructing the timer already disables the send-code validator.
     */
    @Override
    public void sendValCodeSuccess() {
        this.toast("验证码发送成功");
        this.resendTimer = new ResendTimer(60000, 1000);
        this.resendTimer.start();
    }

    @Override
    public void bindSuccess() {
        // The result is set before finish, so the launching activity receives RESULT_OK for the
        // request code it gave to launchForResult.
        setResult(Activity.RESULT_OK);
        this.finish();
        this.toast("绑定成功");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Submitted before super.onPause, measured from pageStartTime.
        SpmFactory.createTimerSpm().setSpm("android.findpwd").setStartTime(this.pageStartTime).send();
        super.onPause();
    }

    @OnClick({R.id.reset_phone_num, R.id.reset_identify_num, R.id.regist_sendmessage, R.id.reset_password_num, R.id.act_back})
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch runs, on top of the debouncing
        // listener the binding installs.
        if (ClickUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.act_back:
                this.finish();
                break;
            // Each reset icon clears its field and then refocuses it, so the cursor stays in the
            // field the user was editing.
            case R.id.reset_phone_num:
                this.etPhoneNum.setText("");
                this.etPhoneNum.requestFocus();
                break;
            case R.id.reset_identify_num:
                this.etVelCode.setText("");
                this.etVelCode.requestFocus();
                break;
            case R.id.regist_sendmessage:
                this.requestValCode();
                break;
            case R.id.reset_password_num:
                this.etPasswordNum.setText("");
                this.etPasswordNum.requestFocus();
                break;
        }
    }

    /**
     * Countdown for the send-code button. Creating it sets countingDown and disables buttonBinder
     * at once, before start is called.
     */
    class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            BindPhoneActivity.this.countingDown = true;
            BindPhoneActivity.this.buttonBinder.setEnabled(!BindPhoneActivity.this.countingDown);
        }

        /**
         * Shows whole seconds left by integer division, so 45500 ms shows 45. The click listener
         * is removed on every tick, so the button cannot resend mid-countdown.
         */
        public void onTick(long millisUntilFinished) {
            if (identifying_send != null) {
                identifying_send.setText(millisUntilFinished / 1000 + "s后重发");
                identifying_send.setOnClickListener(null);
            }
        }

        /**
         * Re-enables buttonBinder and installs a listener that calls requestValCode directly. This
         * replaces the binding's listener, so later resend taps bypass onClick and its
         * isFastDoubleClick check.
         */
        public void onFinish() {
            BindPhoneActivity.this.countingDown = false;
            BindPhoneActivity.this.buttonBinder.setEnabled(!BindPhoneActivity.this.countingDown);
            identifying_send.setText(getString(R.string.action_resendmessage));
            identifying_send.setOnClickListener(view -> onResendClick(view));
        }

        final void onResendClick(View view) {
            BindPhoneActivity.this.requestValCode();
        }
    }

    /**
     * Spaces are stripped before any check, so "138 1234 5678" becomes "13812345678". Empty input
     * or a number that InputValidator rejects sets an inline error and refocuses the field; only a
     * valid number reaches the presenter.
     */
    private void requestValCode() {
        String phoneNum = this.etPhoneNum.getText().toString();
        phoneNum = phoneNum.replace(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            etPhoneNum.setError(getString(R.string.error_field_required), null);
            etPhoneNum.requestFocus();
        } else if (!InputValidator.isValidPhone(phoneNum)) {
            etPhoneNum.setError(getString(R.string.error_field_notphonenumber), null);
            etPhoneNum.requestFocus();
        } else {
            presenter.requestValCode(phoneNum);
        }
    }

    /**
     * EventBus handler run on the main thread. ShareInfo fields are passed by position: id, name,
     * avatar and title become the presenter's sessionId, sig, token and scene, with 3 as
     * msgSendScene. A content of "close" sends nothing, and the locals openId and unionId shadow
     * the fields of the same name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verifySuccessEvent(EventModels.ShareInfo shareInfo) {
        String phoneNum = this.etPhoneNum.getText().toString();
        phoneNum = phoneNum.replace(" ", "");
        String headImgUrl = shareInfo.avatar;
        String nickName = shareInfo.title;
        String openId = shareInfo.id;
        String unionId = shareInfo.name;
        String event = shareInfo.content;
        if (!event.equals("close")) {
            presenter.requestValCodeWithCaptcha(phoneNum, 3, openId, unionId, headImgUrl, nickName);
        }
    }

    /**
     * Re-checks the inputs in the order code, phone, password, and stops at the first failure with
     * a toast and a refocus. The code is checked only for emptiness, and the password is trimmed
     * before InputValidator.hasMinLength.
     */
    final void submitBind() {
        String valCode = this.etVelCode.getText().toString();
        if (TextUtils.isEmpty(valCode)) {
            this.toast(getString(R.string.error_field_required));
            this.etVelCode.requestFocus();
            return;
        }
        String phoneNum = this.etPhoneNum.getText().toString();
        phoneNum = phoneNum.replace(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            this.toast(getString(R.string.error_field_required));
            this.etPhoneNum.requestFocus();
            return;
        } else if (!InputValidator.isValidPhone(phoneNum)) {
            this.toast(getString(R.string.error_field_notphonenumber));
            this.etPhoneNum.requestFocus();
            return;
        }
        String password = this.etPasswordNum.getText().toString().trim();
        if (!InputValidator.hasMinLength(password)) {
            this.toast(getString(R.string.error_invalid_password));
            this.etPasswordNum.requestFocus();
            return;
        }
        // The identity values used here come from the launching intent, not from
        // verifySuccessEvent.
        this.presenter.bindPhone(phoneNum, valCode, "YOUR_WECHAT_APP_ID", this.openId, this.unionId, this.accessToken, password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the click bindings of this activity from its content
        // view.
        ButterKnife.bind(this);
    }

    /**
     * These extra keys must match the ones readIntentExtras reads. The transition is applied only
     * after startActivityForResult has been called.
     */
    public static void launchForResult(Activity activity, Map<String, String> wechatAccess, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("animationType", animationType);
        intent.putExtra("openid", wechatAccess.get("openid"));
        intent.putExtra("accessToken", wechatAccess.get("accessToken"));
        intent.putExtra("unionid", wechatAccess.get("unionid"));
        activity.startActivityForResult(intent, requestCode);
        ClickUtils.applyTransition(animationType, activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent. Cancelling it stops further onTick and
        // onFinish calls against the views of a destroyed activity.
        if (this.resendTimer != null) {
            this.resendTimer.cancel();
        }
    }

}
