/*
 * Runs the first step of password recovery. The user enters a phone number, asks for an SMS code,
 * types the code, and on a successful check moves to ResetPwdActivity with both values. Several
 * FormValidator instances watch the fields. One enables the send button, one enables the next
 * button through NextButtonStateListener, and two show or hide the clear icons. A successful send
 * starts a 60-second ResendCountDown that turns off the send validator and relabels the button
 * each second. Captcha results come back as EventBus ShareInfo events and trigger a captcha-backed
 * resend. The presenter is created in initPresenter and detached in onDestroy.
 */
package com.lantadex.huiyi.login.ui.activity.forget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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
import butterknife.OnClick;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.base.MVPBaseActivity;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.b.FormValidator;
import com.lantadex.huiyi.common.widget.b.a.VisibilityStateApplier;
import com.lantadex.huiyi.common.widget.b.c.MinLengthRule;
import com.lantadex.huiyi.common.widget.b.d.TextRule;
import com.lantadex.huiyi.login.support.InputValidator;
import com.lantadex.huiyi.login.support.PhoneNumberFormatWatcher;
import com.lantadex.huiyi.login.ui.activity.reset.ResetPwdActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdActivity extends MVPBaseActivity
        implements ForgetPwdContract.ForgetPwdContractView {

    /**
     * Created and attached in initPresenter. Detached in onDestroy, where any running countdown is
     * also cancelled.
     */
    ForgetPwdPresenter presenter;
    /**
     * Used both as the intent extra and for ClickUtils.applyTransition in launch, so the two always match.
     */
    static String animationType = "right-in";
    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.phone_num)
    EditText etPhoneNum;

    @BindView(R.id.edit_identify_code)
    EditText etVelCode;

    @BindView(R.id.reset_phone_num)
    ImageView mResetPhoneNum;

    @BindView(R.id.reset_identify_num)
    ImageView mResetIdentify;
    @BindView(R.id.regist_sendmessage)
    Button identifying_send;
    @BindView(R.id.phone_input_layout)
    TextInputLayout phoneInputLayout;
    @BindView(R.id.identify_input_layout)
    TextInputLayout identifyInputLayout;
    @BindView(R.id.phone_number_ok)
    TextView mPhoneNumberButton;
    @BindView(R.id.underline_phone)
    View underlinePhone;
    @BindView(R.id.underline_valcode)
    View underlineValcode;

    /**
     * Only the send-code validator is kept in a field, because ResendCountDown must turn it off
     * and back on. The other validators live only through the watchers they attach.
     */
    private FormValidator<TextView> formValidator;
    /**
     * Null until the first successful send. Each successful send creates a new timer.
     */
    private ResendCountDown countDownTimer;
    /**
     * True from the moment a ResendCountDown is built until its onFinish runs.
     */
    boolean counting = false;
    @Override
    public void initPresenter() {
        presenter = new ForgetPwdPresenter(this);
        presenter.attach(this);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    protected void readIntentExtras() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_replace_psd;
    }

    @Override
    protected void initViews() {
        phoneInputLayout.setHint("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        phoneInputLayout.setHintTextAppearance(R.style.hintAppearance);
        identifyInputLayout.setHint("\u8bf7\u8f93\u51656\u4f4d\u9a8c\u8bc1\u7801");
        identifyInputLayout.setHintTextAppearance(R.style.hintAppearance);

        // createFromAsset throws if this font file is missing from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "DIN Medium.ttf");
        etPhoneNum.setTypeface(typeface);
        etVelCode.setTypeface(typeface);

        // A touch on the background clears focus from both fields. That fires the focus listeners
        // below, which hide the clear icons and thin the underlines. Returning false lets the
        // touch go on to other handlers.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etPhoneNum.clearFocus();
                etVelCode.clearFocus();
                return false;
            }
        });

        // Length is checked on the text as displayed, which can include the spaces the formatter
        // adds. sendCode and submitVerifyCode remove spaces before using the number.
        formValidator = new FormValidator<TextView>(identifying_send)
                .add(new TextRule(etPhoneNum, new MinLengthRule(13)) {
                    @Override
                    public TextWatcher createTextWatcher() {
                        // afterTextChanged is overridden so that every edit re-runs this form's
                        // validation and updates the send button.
                        return new PhoneNumberFormatWatcher(getValue()) {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                getValidator().validate();
                            }
                        };
                    }
                });

        // The clear icon shows only while the field has focus and holds text. The underline gets
        // thicker and darker on focus.
        etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButton(mResetPhoneNum, etPhoneNum);
                updateUnderline(underlinePhone, hasFocus);
            }
        });

        etVelCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButton(mResetIdentify, etVelCode);
                updateUnderline(underlineValcode, hasFocus);
            }
        });
        // The next button needs both rules to pass: the phone rule above and at least 6 characters
        // in the code field. This validator is not stored, and its watchers keep it working.
        new FormValidator<TextView>(mPhoneNumberButton)
                .setStateApplier(new NextButtonStateListener(this))
                .add(new TextRule(etPhoneNum, new MinLengthRule(13)) {
                    @Override
                    public TextWatcher createTextWatcher() {
                        return new PhoneNumberFormatWatcher(getValue()) {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                getValidator().validate();
                            }
                        };
                    }
                })
                .add(new TextRule(etVelCode, new MinLengthRule(6)));

        // Each clear icon gets its own validator with a VisibilityStateApplier, so its visibility
        // follows the rule result as text changes. The focus listeners above also set that
        // visibility.
        new FormValidator<ImageView>(mResetPhoneNum)
                .setStateApplier(new VisibilityStateApplier())
                .add(new TextRule(etPhoneNum));

        new FormValidator<ImageView>(mResetIdentify)
                .setStateApplier(new VisibilityStateApplier())
                .add(new TextRule(etVelCode));
    }

    @Override
    protected void loadInitialData() {

    }

    /**
     * Spaces are removed first. An empty or badly formed number puts an error on the field and
     * focuses it instead of calling the presenter. No code length is involved at this step.
     */
    private void sendCode() {
        String phone = etPhoneNum.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            etPhoneNum.setError(getString(R.string.error_field_required), null);
            etPhoneNum.requestFocus();
        } else if (!InputValidator.isValidPhone(phone)) {
            etPhoneNum.setError(getString(R.string.error_field_notphonenumber), null);
            etPhoneNum.requestFocus();
        } else {
            presenter.sendVerifyCode(phone);
        }
    }

    /**
     * Delivered on the main thread. A status of "close" submits nothing. The arguments are
     * positional, so their order must match sendVerifyCodeWithCaptcha's parameters, which differs from
     * the order the locals are declared in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verifySuccessEvent(EventModels.ShareInfo backInfo) {
        // The phone number is read from the field when the event arrives, with spaces removed. It
        // is not taken from the event.
        String phone = etPhoneNum.getText().toString().replace(" ", "");
        String nick = backInfo.title;
        String avatarUrl = backInfo.avatar;
        String token = backInfo.id;
        String openId = backInfo.name;
        if (!backInfo.content.equals("close")) {
            presenter.sendVerifyCodeWithCaptcha(phone,
                    2,
                    token,
                    openId,
                    avatarUrl,
                    nick);
        }
    }

    /**
     * Not private, so NextButtonStateListener can call it. The code is checked before the phone,
     * and problems are shown as toasts rather than field errors. Code length is not checked here,
     * because the next button stays inactive until the code has 6 characters.
     */
    final void submitVerifyCode() {
        String identify = etVelCode.getText().toString();
        if (TextUtils.isEmpty(identify)) {
            toast(getString(R.string.error_field_required));
            etVelCode.requestFocus();
        } else {
            String phone = etPhoneNum.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.error_field_required));
                etPhoneNum.requestFocus();
            } else if (!InputValidator.isValidPhone(phone)) {
                toast(getString(R.string.error_field_notphonenumber));
                etPhoneNum.requestFocus();
            } else {
                presenter.checkVerifyCode(phone, identify);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Logs time spent on the page, measured from pageStartTime, before the superclass pauses.
        SpmFactory.createTimerSpm()
                .setSpm("android.findpwd")
                .setStartTime(pageStartTime)
                .send();
        super.onPause();
    }

    /**
     * The same animationType value goes into the extra and the transition, so the entry animation
     * and the recorded type match.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        intent.putExtra("animationType",animationType);
        activity.startActivity(intent);
        ClickUtils.applyTransition(animationType,activity);
    }

    /**
     * 60 000 ms with a 1 000 ms tick interval. The timer's constructor turns off the send
     * validator before the first tick.
     */
    @Override
    public void sendVerifySuccess() {
        toast("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
        countDownTimer = new ResendCountDown(60 * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * Finishing here means that going back from the reset screen does not return to this step.
     */
    @Override
    public void checkVerifySuccess(String phone, String identify) {
        ResetPwdActivity.launch(this, phone, identify);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
        // Cancelling stops onTick and onFinish from touching this screen's views after it is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @OnClick(R.id.phone_number_ok)
    public void clickNext(){
        submitVerifyCode();
    }

    /**
     * ClickUtils drops rapid repeat taps for all four ids before the switch runs.
     */
    @OnClick({R.id.act_back, R.id.regist_sendmessage,
            R.id.reset_phone_num,R.id.reset_identify_num})
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.act_back:
                finish();
                break;
            case R.id.regist_sendmessage:
                sendCode();
                break;
            case R.id.reset_phone_num:
                etPhoneNum.setText("");
                etPhoneNum.requestFocus();
                break;
            case R.id.reset_identify_num:
                etVelCode.setText("");
                etVelCode.requestFocus();
                break;
        }
    }

    /**
     * A focused field gets the darker colour and a height of 3. An unfocused field gets the
     * lighter colour and a height of 1. The height is in layout-param pixels.
     */
    private void updateUnderline(View underline, boolean hasFocus) {
        underline.setBackgroundColor(getResources().getColor(hasFocus ?
                R.color.color_5695EA : R.color.color_A5C6F2));
        underline.getLayoutParams().height = hasFocus ? 3 : 1;
    }

    /**
     * Visible only when the field is focused and not empty. Otherwise it is GONE, so it takes no
     * space.
     */
    private void updateClearButton(View clearButton, EditText editText) {
        clearButton.setVisibility(editText.hasFocus()
                && editText.getEditableText().length() > 0 ?
                View.VISIBLE : View.GONE);
    }

    /**
     * An inner class, so it reads and writes the activity's counting flag, formValidator and send
     * button directly.
     */
    class ResendCountDown extends CountDownTimer {

        public ResendCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            counting = true;
            // Turning the validator off stops typing in the phone field from re-enabling the send
            // button during the countdown.
            formValidator.setEnabled(!counting);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds. For example, 42 300 ms left shows 42.
            identifying_send.setText(millisUntilFinished / 1000 + "s\u540e\u91cd\u53d1");
            // Taps on the send button do nothing while the countdown runs.
            identifying_send.setOnClickListener(null);
        }

        @Override
        public void onFinish() {
            identifying_send.setText(getString(R.string.action_resendmessage));
            // After the countdown, taps go to onResendClick, which calls sendCode directly and
            // skips onClick's fast-double-click check.
            identifying_send.setOnClickListener(v -> onResendClick(v));
            counting = false;
            formValidator.setEnabled(!counting);
        }

        final void onResendClick(View view) {
            sendCode();
        }
    }
}
