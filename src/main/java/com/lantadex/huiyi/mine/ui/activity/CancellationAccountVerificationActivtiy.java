/*
 * Handles the second step of account cancellation: the user requests a verification code, types it
 * in and confirms. requestVerificationCode and the EventBus handler verifySuccessEvent can both
 * send a code, and both success paths start the same 60-second ResendTimer. verifySuccessEvent
 * sends the code again using captcha values taken from its event. Confirming calls deleteAccount
 * with the typed code; on success the screen sets RESULT_OK, logs out and finishes, and the
 * launching screen uses that result to close itself. The timer field is shared by both send paths
 * and is cancelled in onDestroy.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.login.support.LogoutHelper;
import com.lantadex.huiyi.login.ui.activity.TransparenActivity;
import com.obtaria.framework.data.network.response.ApiResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CancellationAccountVerificationActivtiy extends AppBarActivity implements View.OnClickListener {
    @BindView(R.id.tv_num)
    TextView tvPhoneNum;
    @BindView(R.id.btn_cancellation)
    Button btnCancellation;
    @BindView(R.id.regist_sendmessage)
    Button btnSendVerification;
    @BindView(R.id.edit_identify_code)
    EditText verificationCode;

    private String pendingPhone;
    /**
     * The timer for re-sending code.
     */
    private ResendTimer timer;
    /**
     * Set to true when a ResendTimer is constructed and back to false in onFinish.
     */
    private boolean counting = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.cancellation_account_verification_activity;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle("身份验证");
        String userNumber = UserSession.getInstance().getPhoneNumber();
        // Uses the same masking as the cancellation screen: characters 0-2 and 8-10 stay visible,
        // so the number needs at least 11 characters.
        String phonePrefix = userNumber.substring(0, 3);
        String phoneSuffix = userNumber.substring(8, 11);
        tvPhoneNum.setText(phonePrefix + "****" + phoneSuffix);
        btnSendVerification.setClickable(true);
        btnCancellation.setOnClickListener(this);
        btnSendVerification.setOnClickListener(this);
    }

    @Override
    protected void loadInitialData() {

    }

    public static void launchForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, CancellationAccountVerificationActivtiy.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.regist_sendmessage:
                //获取验证码操作
                requestVerificationCode();
                break;
            // Sends the typed text exactly as entered. A network failure is logged and shown as a
            // toast, while any server answer goes to handleCancelResponse.
            case R.id.btn_cancellation:
                //注销操作
                ApiService.deleteAccount(UserSession.getInstance().getPhoneNumber(), verificationCode.getText().toString(),
                        AppConfig.getInstance().getDefaultCityCode()).
                        subscribe(this::handleCancelResponse, throwable -> {
                            logError(throwable);
                            ToastUtils.show(this, "注销失败，请检查网络后重试");
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Only a success with result code 100 counts. RESULT_OK is set before finish so that the
     * launching screen's onActivityResult sees it and closes too. Any other answer only shows the
     * server message and leaves the screen open for another attempt.
     */
    void handleCancelResponse(ApiResponse response) {
        if (response.isSuccess() && response.getResultCode() == 100) {
            ToastUtils.show(this, "注销成功");
            setResult(RESULT_OK);
            LogoutHelper.logout(false);
            finish();
        } else {
            ToastUtils.show(this, response.getMsg());
        }
    }

    static void logError(Throwable throwable) {
        // String.valueOf turns a null exception message into the text null before it is logged.
        Log.e("注销账号", String.valueOf(throwable.getMessage()));
    }

    private void requestVerificationCode() {
        // The same 12 is passed to sendValidateCodeWithCaptcha, so both requests must use the same value.
        ApiService.sendValidateCode(UserSession.getInstance().getPhoneNumber(), 12)
                .subscribe(this::handleSendCodeResponse, throwable -> {
                    ignoreSendCodeError(throwable);
                    ToastUtils.show(this, "验证码发送失败，请检查网络后重试");
                });
    }

    /**
     * Handles three outcomes: success starts the countdown, result code ERR_VISUAL_CODE opens
     * TransparenActivity with the phone number, and anything else shows the server message.
     */
    void handleSendCodeResponse(ApiResponse response) {
        if (response.isSuccess()) {
            startCountdown();
        } else if (response.getResultCode() == ERR_VISUAL_CODE) {
            // Go to authentication page.
            TransparenActivity.launch(this, UserSession.getInstance().getPhoneNumber());
        } else {
            ToastUtils.show(this, response.getMsg());
        }
    }

    private static final int ERR_VISUAL_CODE = 435;

    static void ignoreSendCodeError(Throwable throwable) {

    }

    /**
     * Cancelling the old timer first means only one countdown writes to the button when a code is
     * sent again, for example when the captcha path succeeds while a timer is still running.
     */
    private void startCountdown() {
        ToastUtils.show(this, "验证码发送成功");
        // Start counting.
        if (timer != null) {
            timer.cancel();
        }
        // Counts 60000 ms in 1000 ms steps. onTick shows millisUntilFinished / 1000, so 59999 ms
        // reads as 59s.
        timer = new ResendTimer(60000L, 1000L);
        timer.start();
    }

    /**
     * 获取验证码的倒计时
     */
    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            counting = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null check covers ticks that arrive after unbind has set the button field to
            // null.
            if (btnSendVerification != null) {
                btnSendVerification.setText(millisUntilFinished / 1000 + "s后重发");
                // Clickability is reapplied on every tick and only restored in onFinish, which
                // blocks repeat sends while the countdown runs.
                btnSendVerification.setClickable(false);
            }
        }

        final void onResendClick(View v) {
            requestVerificationCode();
        }

        @Override
        public void onFinish() {
            btnSendVerification.setClickable(true);
            counting = false;
            btnSendVerification.setText(getString(R.string.action_resendmessage));
            btnSendVerification.setOnClickListener(VerifyClickListener.create(this));
        }
    }

    /**
     * The event's fields are reused as captcha values: avatar as the nonce, title as the
     * timestamp, id as the app id and name as the app key. A content of close skips the request;
     * any other content resends the code with the same 12 used by requestVerificationCode. content
     * must be non-null for the equals call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verifySuccessEvent(EventModels.ShareInfo shareInfo) {
        String nonceStr = shareInfo.avatar;
        String timestamp = shareInfo.title;
        String appid = shareInfo.id;
        String appkey = shareInfo.name;
        if (!shareInfo.content.equals("close")) {
            ApiService.sendValidateCodeWithCaptcha(UserSession.getInstance().getPhoneNumber(), 12,
                    appid, appkey, nonceStr, timestamp).subscribe(this::handleVerifyResponse, throwable -> {
                        ignoreVerifyError(throwable);
                        ToastUtils.show(this, "验证码发送失败，请检查网络后重试");
                    });
        }

    }

    /**
     * Uses the same three-way handling as handleSendCodeResponse, so a second ERR_VISUAL_CODE
     * answer opens the verification page again.
     */
    void handleVerifyResponse(ApiResponse response) {
        // Check if success.
        if (response.isSuccess()) {
            startCountdown();
        } else if (response.getResultCode() == ERR_VISUAL_CODE) {
            // Go to authentication page.
            TransparenActivity.launch(this, UserSession.getInstance().getPhoneNumber());
        } else {
            ToastUtils.show(this, response.getMsg());
        }
    }

    static void ignoreVerifyError(Throwable throwable) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further onTick and onFinish calls once the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
