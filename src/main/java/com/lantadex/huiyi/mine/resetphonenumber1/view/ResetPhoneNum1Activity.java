/*
 * Runs the first step of changing the account's phone number: it shows a masked form of the
 * current number, asks the presenter to send a verification code, and submits the typed code for
 * checking. The presenter is built with this activity as its view, and the view callbacks it can
 * use (progress, toast, countdown, next step) are implemented here. A 60-second countdown and the
 * send button's validator share the isCountingDown flag, so the send button stays disabled while a
 * code is pending. A help link opens a dialog that requests CALL_PHONE and then opens the dialer
 * on a support number.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.common.widget.RippleButton;
import com.lantadex.huiyi.common.widget.b.FormValidator;
import com.lantadex.huiyi.common.widget.b.c.MinLengthRule;
import com.lantadex.huiyi.common.widget.b.d.TextRule;
import com.lantadex.huiyi.mine.base.AppBarMVPActivity;
import com.lantadex.huiyi.mine.resetphonenumber1.ResetPhoneContract;
import com.lantadex.huiyi.mine.resetphonenumber1.presenter.ResetPhonePresenterImpl;
import com.lantadex.huiyi.mine.resetphonenumber2.view.ResetPhoneNum2Activity;
import com.obtaria.framework.widget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router("resetPhoneNumber")
public class ResetPhoneNum1Activity extends AppBarMVPActivity implements View.OnClickListener, ResetPhoneContract.View2 {

    static String animationType = "right-in";
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.edit_identify_code)
    EditText etIdentifyCode;
    @BindView(R.id.btn_send_identify)
    Button btnSend;
    @BindView(R.id.btn_next)
    RippleButton btnNext;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    private String phoneNumber;
    private ResetPhoneContract.Presenter presenter;
    private LoadingDialog loadingDialog;
    private ResendCountDownTimer applyExitTransition;
    private FormValidator sendButtonBinder;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The number comes from the shared user session rather than the intent, so it may be null
        // or short; initViews guards its use.
        phoneNumber = UserSession.getInstance().getPhoneNumber();

        presenter = new ResetPhonePresenterImpl(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_num;
    }

    @Override
    protected void initViews() {
        setToolbarRightVisibility(View.INVISIBLE);
        setTitle("重设手机号");
        try {
            // Masks the middle of an 11-digit number, e.g. 13812345678 becomes 138****5678; a null
            // or shorter number throws and is caught, leaving the layout's default tip text.
            String s = "将发送验证码到当前手机" + phoneNumber.subSequence(0, 3) + "****" + phoneNumber.subSequence(7, 11) + ",请注意查收";
            tvTips.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnSend.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        // The StateApplier below turns each enabled state into both setEnabled and a matching
        // background, and the binder is kept in a field so the countdown timer can toggle it
        // later.
        sendButtonBinder = new FormValidator<>(btnSend)
                .setStateApplier(new FormValidator.StateApplier<Button>() {
                    @Override
                    public void apply(Button target, boolean state) {
                        if (state) {
                            target.setEnabled(true);
                            target.setBackgroundResource(R.drawable.bg_drawable_login);
                        } else {
                            target.setEnabled(false);
                            target.setBackgroundResource(R.drawable.bg_drawable_login_un);
                        }
                    }
                });
        // isCountingDown is still false here because its initializer runs at construction, so the
        // send button starts enabled.
        sendButtonBinder.setEnabled(!isCountingDown);

        // The Next button's state is driven by a text rule with MinLengthRule(6) on the code
        // field; this validator is not stored because nothing toggles it by hand.
        new FormValidator<>(btnNext)
                .setStateApplier(new FormValidator.StateApplier<RippleButton>() {
                    @Override
                    public void apply(RippleButton target, boolean state) {
                        if (state) {
                            target.setEnabled(true);
                            target.setBackgroundResource(R.drawable.bg_drawable_login);
                        } else {
                            target.setEnabled(false);
                            target.setBackgroundResource(R.drawable.bg_drawable_login_un);
                        }
                    }
                })
                .add(new TextRule(etIdentifyCode, new MinLengthRule(6)));

    }

    public void setBtnSendText(String string) {
        btnSend.setText(string);
    }

    @Override
    protected void loadInitialData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verifySuccessEvent(EventModels.ShareInfo shareInfo) {
        String avatar = shareInfo.avatar;
        String title = shareInfo.title;
        String id = shareInfo.id;
        String name = shareInfo.name;
        String content = shareInfo.content;

        // A "close" content value skips the change; any other value sends the event's fields plus
        // the current number to the presenter. content must be non-null, since equals is called on
        // it.
        if (!content.equals("close")) {
            presenter.changePhoneNumber(id, name, avatar, title, phoneNumber);
        }
    }

    @Override
    public void setProgressShow(boolean isShow) {
        // One dialog is created lazily and reused for every later show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);

        }
        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void gotoNext(String identifyModel) {
        // Step two is started for result with request code 101, and this screen is finished right
        // after.
        ResetPhoneNum2Activity.launchForResult(this, identifyModel, REQEUST_CODE_RESET_PHONE_NUM2);
        finish();
    }

    @Override
    public void triggerCountDown() {
        // Runs 60000 ms in 1000 ms steps; the field holds the latest timer so onDestroy can cancel
        // it.
        applyExitTransition = new ResendCountDownTimer(60 * 1000, 1000);
        applyExitTransition.start();
    }

    @Override
    public Context getContent() {
        return this;
    }

    public static final int REQEUST_CODE_RESET_PHONE_NUM2 = 101;


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ResetPhoneNum1Activity.class);
        intent.putExtra("animationType", animationType);
        activity.startActivity(intent);
        ClickUtils.applyTransition(animationType, activity);
    }

    @Override
    public void onClick(View view) {
        // Taps that come too soon after the previous one are dropped for all three clickable
        // views.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_next:
                submitIdentifyCode();
                break;
            case R.id.btn_send_identify:

                presenter.sendVerifyCode(phoneNumber);
                break;
            case R.id.tv_help:
                SpannableString s = new SpannableString("客服电话：4000000000");
                // The prefix before the digits is 5 characters long, so the span from index 5 to
                // the end colours only the number.
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_76acf8)), 5, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                CustomDialog dialog = new CustomDialog.Builder(this)
                        .setMessage(s)
                        .setCancelable(true)
                        .setPositiveButton("确定", RequestCallPermissionListener.create(this))
                        .create();
                dialog.show();

                break;
        }

    }

    final void requestCallPhonePermission(DialogInterface dialog, int which) {
        // The dialog is closed before the request so the system permission prompt is not shown
        // behind it.
        dialog.dismiss();
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(CallPermissionResultConsumer.create(this));
    }

    void handleCallPermission(Boolean aBoolean) throws Exception {
        // true means CALL_PHONE was granted; a denial only shows a toast pointing the user to the
        // system settings.
        if (aBoolean) {
            diallPhone("4000000000");
        } else {
            ToastUtils.show(ResetPhoneNum1Activity.this, "您没有授权该权限，请在设置中打开授权");
        }
    }


    /**
     * Dial the call.
     */
    public void diallPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void playExitAnimation() {
        // Uses the same transition type that launch applied, so exit mirrors entry.
        if (animationType != null) {
            ClickUtils.applyTransition(animationType, this);
        }
    }

    private void submitIdentifyCode() {
        if (validateIdentifyCode()) {
            presenter.checkPhoneNumber(etIdentifyCode.getText().toString());
        }
    }

    private boolean validateIdentifyCode() {
        // Only emptiness is checked here; the length rule is applied to the Next button's state.
        if (TextUtils.isEmpty(etIdentifyCode.getText().toString())) {
            ToastUtils.show(this, "请输入验证码");
            return false;
        }
        return true;
    }

    boolean isCountingDown = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code, whatever its resultCode, is reported upward as
        // RESULT_OK and closes this screen.
        if(requestCode == REQEUST_CODE_RESET_PHONE_NUM2){
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    /**
     * Inner class so it can reach the activity's send button, binder and flag. Constructing it
     * already marks the countdown as running and disables sending, before start is called.
     */
    private class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isCountingDown = true;
            sendButtonBinder.setEnabled(!isCountingDown);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, e.g. 59400 ms left shows "59s后重发".
            setBtnSendText((millisUntilFinished / 1000) + "s后重发");
        }

        @Override
        public void onFinish() {
            setBtnSendText(getString(R.string.action_resendmessage));
            // Clearing the flag before calling setEnabled re-enables the send button for another
            // request.
            isCountingDown = false;
            sendButtonBinder.setEnabled(!isCountingDown);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views after the activity is gone.
        if (applyExitTransition != null) {
            applyExitTransition.cancel();
        }

    }
}
