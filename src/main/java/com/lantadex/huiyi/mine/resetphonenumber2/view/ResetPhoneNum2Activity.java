/*
 * Screen where the user enters a new phone number and a received code. Taps on the send and next
 * buttons are throttled, checked locally and handed to ResetPhoneNumPresenter. The presenter calls
 * back through the view methods to show progress, show a toast, start a 60 second resend countdown
 * or open the third step. FormValidator instances built in initViews keep the clear icon and both
 * buttons in step with the text fields. The counting flag keeps the send button disabled during a
 * countdown. An EventBus ShareInfo event can also send a code with extra details. Any result from
 * the third step finishes this screen with RESULT_OK.
 */
package com.lantadex.huiyi.mine.resetphonenumber2.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.b.FormValidator;
import com.lantadex.huiyi.common.widget.b.a.VisibilityStateApplier;
import com.lantadex.huiyi.common.widget.b.c.MinLengthRule;
import com.lantadex.huiyi.common.widget.b.d.TextRule;
import com.lantadex.huiyi.login.support.InputValidator;
import com.lantadex.huiyi.login.support.PhoneNumberFormatWatcher;
import com.lantadex.huiyi.mine.base.AppBarMVPActivity;
import com.lantadex.huiyi.mine.resetphonenumber2.ResetPhoneNumContract;
import com.lantadex.huiyi.mine.resetphonenumber2.presenter.ResetPhoneNumPresenter;
import com.lantadex.huiyi.mine.resetphonenumber3.ResetPhoneNum3Activity;
import com.obtaria.framework.widget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPhoneNum2Activity extends AppBarMVPActivity implements View.OnClickListener, ResetPhoneNumContract.ResetPhoneNumView {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.img_reset_phone_num)
    ImageView imgResetPhoneNum;
    @BindView(R.id.et_identify_code)
    EditText etIdentifyCode;
    @BindView(R.id.btn_send_identify)
    Button btnSendIdentify;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Read from the launching Intent and passed with every presenter call.
     */
    private String accessToken;
    private LoadingDialog loadingDialog;
    private ResetPhoneNumContract.ResetPhoneNumPresenterOps presenter;
    private SendCodeCountDownTimer countDownTimer;
    /**
     * Set true when a countdown timer is constructed and false in its onFinish. Both the timer and
     * initViews pass !counting to the send button's validator.
     */
    boolean counting = false;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        accessToken = getIntent().getStringExtra("accessToken");
        // presenter stays null until this runs, and the click and event handlers call it without a
        // null check.
        presenter = new ResetPhoneNumPresenter(this);
    }

    // Keeps the send button disabled while the resend countdown runs.
    private class SendCodeCountDownTimer extends CountDownTimer {
        public SendCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The button is disabled as soon as a timer is built, before start is called.
            counting = true;
            sendButtonState.setEnabled(!counting);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms remaining shows as 59.
            setBtnSendText(millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            // The label is restored first. Then counting is cleared and !counting, now true, is
            // passed back to the validator.
            setBtnSendText(getString(R.string.action_resendmessage));
            counting = false;
            sendButtonState.setEnabled(!counting);
        }
    }

    /**
     * Assigned in initViews. The countdown timer uses it, so triggerCountDown must not run before
     * initViews.
     */
    private FormValidator sendButtonState;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_phone_num2;
    }

    @Override
    protected void initViews() {
        setToolbarRightVisibility(View.INVISIBLE);
        setTitle("重设手机号");
        imgResetPhoneNum.setOnClickListener(this);
        btnSendIdentify.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // A TextRule on the phone field drives the clear icon's visibility through
        // VisibilityStateApplier. This validator is not kept in a field.
        new FormValidator<>(imgResetPhoneNum)
                .setStateApplier(new VisibilityStateApplier())
                .add(new TextRule(etPhoneNum));

        // Kept in sendButtonState so the countdown can re-apply the counting flag later.
        sendButtonState = new FormValidator<>(btnSendIdentify)
                .setStateApplier(new FormValidator.StateApplier<Button>() {
                    @Override
                    public void apply(Button target, boolean enabled) {
                        if (enabled) {
                            target.setBackgroundResource(R.drawable.bg_drawable_login);
                            target.setEnabled(true);
                        } else {
                            target.setBackgroundResource(R.drawable.bg_drawable_login_un);
                            target.setEnabled(false);
                        }

                    }
                })
                .add(new TextRule(etPhoneNum, new MinLengthRule(13)) {
                    @Override
                    public TextWatcher getTarget() {
                        return createWatcher();
                    }

                    public TextWatcher createWatcher() {
                        return new PhoneNumberFormatWatcher(getValue()) {
                            @Override
                            public void afterTextChanged(Editable s) {
                                getValidator().validate();
                            }
                        };
                    }

                });
        // Applies the current counting flag once the rules are in place.
        sendButtonState.setEnabled(!counting);

        // Next depends on both fields: the same phone rule as the send button, plus a minimum
        // length of 6 on the code field.
        new FormValidator<>(tvNext)
                .setStateApplier(new FormValidator.StateApplier<TextView>() {
                    @Override
                    public void apply(TextView target, boolean enabled) {
                        if (enabled) {
                            target.setEnabled(true);
                            target.setBackgroundResource(R.drawable.bg_drawable_login);
                        } else {
                            target.setEnabled(false);
                            target.setBackgroundResource(R.drawable.bg_drawable_login_un);

                        }
                    }
                })
                .add(new TextRule(etPhoneNum, new MinLengthRule(13)) {
                    @Override
                    public TextWatcher getTarget() {
                        return createWatcher();
                    }

                    public TextWatcher createWatcher() {
                        return new PhoneNumberFormatWatcher(getValue()) {
                            @Override
                            public void afterTextChanged(Editable s) {
                                getValidator().validate();
                            }
                        };
                    }

                })
                .add(new TextRule(etIdentifyCode, new MinLengthRule(6)))
        ;
    }

    /**
     * Left empty; every listener is attached in initViews.
     */
    @Override
    protected void initListeners() {

    }

    /**
     * Runs on the main thread for each ShareInfo event. A content of "close" sends nothing. Any
     * other content sends a code with the event's fields and 9 as the numeric argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verifySuccessEvent(EventModels.ShareInfo shareInfo) {
        // Spaces are stripped, the same way sendCode and submitVerify read the field.
        String numStr = etPhoneNum.getText().toString().replace(" ", "");
        String avatar = shareInfo.avatar;
        String title = shareInfo.title;
        String id = shareInfo.id;
        String name = shareInfo.name;
        String code = shareInfo.content;
        if (!code.equals("close")) {
            presenter.sendCodeWithDetails(numStr, accessToken, 9, id, name,avatar, title);
        }
    }

    @Override
    public void setProgressShow(boolean b) {
        // The dialog is created on first use and then reused, so every show and dismiss acts on
        // one dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (b)
            loadingDialog.show();
        else
            loadingDialog.dismiss();
    }

    @Override
    public void toast(String string) {
        ToastUtils.show(this, string);
    }

    @Override
    public void gotoNext() {
        // The request code lets onActivityResult recognise the return from the third step.
        ResetPhoneNum3Activity.launchForResult(this, REQEUST_CODE_RESET_PHONE_NUM3);
    }

    public static final int REQEUST_CODE_RESET_PHONE_NUM3 = 100;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void triggerCountDown() {
        // Each call builds a new timer of 60000 ms that ticks every 1000 ms. The field keeps only
        // the newest timer, and that is the one onDestroy cancels.
        countDownTimer = new SendCodeCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    public void setBtnSendText(String string) {
        btnSendIdentify.setText(string);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils counts as a fast double click are dropped.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_reset_phone_num:
                etPhoneNum.setText("");
                etPhoneNum.requestFocus();
                break;
            case R.id.btn_send_identify:
                sendCode();
                break;
            case R.id.tv_next:
                submitVerify();
        }
    }

    private void sendCode() {
        // Spaces inserted while typing are removed before validation, so "123 4567" becomes
        // "1234567".
        String numStr = etPhoneNum.getText().toString().replace(" ", "");
        if (validatePhone(numStr))
            presenter.sendCode(numStr, accessToken);
    }

    private void submitVerify() {
        String numStr = etPhoneNum.getText().toString().replace(" ", "");
        String codeStr = etIdentifyCode.getText().toString();
        // && short-circuits, so a bad phone number shows only its own toast and the code is not
        // checked.
        if (validatePhone(numStr) && validateCode(codeStr))
            presenter.verifyCode(numStr, accessToken, codeStr);
    }

    /**
     * Empty input gets the required-field string resource. Non-empty input that
     * InputValidator.isValidPhone rejects gets a fixed toast.
     */
    private boolean validatePhone(String numStr) {
        if (TextUtils.isEmpty(numStr)) {
            ToastUtils.show(this, R.string.error_field_required);
            return false;
        }
        if (!InputValidator.isValidPhone(numStr)) {
            ToastUtils.show(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked here. The next button's validator separately watches this field
     * with a minimum length of 6.
     */
    private boolean validateCode(String codeStr) {
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtils.show(this, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * The token travels as the "accessToken" extra, which readIntentExtras reads back.
     */
    public static void launchForResult(Activity activity, String accessToken, int requestCode) {
        Intent intent = new Intent(activity, ResetPhoneNum2Activity.class);
        intent.putExtra("accessToken", accessToken);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code, whatever its resultCode, ends this screen with
        // RESULT_OK.
        if (requestCode == REQEUST_CODE_RESET_PHONE_NUM3) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from writing to the button after the
        // screen is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
