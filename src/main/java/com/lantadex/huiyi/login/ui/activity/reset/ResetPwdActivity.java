/*
 * Sets the new password in the forgotten-password flow. launch puts the phone and the checked code
 * in the Intent extras, and submit reads them back. submit checks that the password is long enough
 * and that the confirmation matches, then sends its MD5 hash with the phone and code to
 * updatePassword. On success it sets RESULT_OK and closes. The request is kept as a Disposable so
 * onDestroy can stop its callbacks.
 */
package com.lantadex.huiyi.login.ui.activity.reset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.pay.wxpay.MD5;
import com.lantadex.huiyi.login.support.InputValidator;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Last step of the forgotten password: the phone and its checked code come from the previous
 * screen, the user types the new password twice and it is saved.
 */
public class ResetPwdActivity extends AppCompatActivity {

    /**
     * Extra keys shared by launch, which writes them, and submit, which reads them.
     */
    private static final String EXTRA_PHONE = "phone";
    private static final String EXTRA_VERIFY_CODE = "verifyCode";

    private EditText passwordView;
    private EditText confirmView;
    private Disposable request;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psd);
        passwordView = (EditText) findViewById(R.id.password);
        confirmView = (EditText) findViewById(R.id.password_confirm);
        findViewById(R.id.act_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.phone_number_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String password = passwordView.getText().toString();
        // An empty password fails here before the length check. Focus returns to the field with
        // the error.
        if (TextUtils.isEmpty(password) || !InputValidator.hasMinLength(password)) {
            ToastUtils.show(this, getString(R.string.error_invalid_password));
            passwordView.requestFocus();
            return;
        }
        // Compares the raw text, so the two entries must be identical, including spaces.
        if (!password.equals(confirmView.getText().toString())) {
            ToastUtils.show(this, "两次输入的密码不一致");
            confirmView.requestFocus();
            return;
        }
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        String verifyCode = getIntent().getStringExtra(EXTRA_VERIFY_CODE);
        // Only the MD5 hash is sent, not the typed password. The Disposable is stored so onDestroy
        // can cancel it.
        request = ApiService.updatePassword(phone, MD5.StringToMD5(password), verifyCode)
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse response) {
                        if (response.isSuccess()) {
                            ToastUtils.show(ResetPwdActivity.this, "密码修改成功，请重新登录");
                            // RESULT_OK is set before finish so it is part of the result the
                            // activity returns.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(ResetPwdActivity.this, response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error, not only a network one, shows the same connection-failure
                        // message.
                        ToastUtils.show(ResetPwdActivity.this, "网络连接失败，请稍后再试");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // request is null when submit never reached the call, for example after a failed check.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    /**
     * Takes an Activity because the Intent needs a context to start from.
     */
    public static void launch(Activity activity, String phone, String verifyCode) {
        Intent intent = new Intent(activity, ResetPwdActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_VERIFY_CODE, verifyCode);
        activity.startActivity(intent);
    }
}
