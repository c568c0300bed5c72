/*
 * Runs the forgot-password SMS flow against ApiService and reports each outcome to the view.
 * sendVerifyCode first asks whether the phone is registered and requests a code only when the
 * answer is true. sendVerifyCodeWithCaptcha skips that check. Both send paths react to a reply the
 * same way: success notifies the view, result code 435 opens TransparenActivity for the phone, and
 * anything else shows the server message. checkVerifyCode verifies a code. Every chain applies the
 * view's bindToLife before subscribing.
 */
package com.lantadex.huiyi.login.ui.activity.forget;

import com.lantadex.huiyi.base.BaseObserver;
import com.lantadex.huiyi.base.BasePresenter;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.login.ui.activity.TransparenActivity;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.ForgetPwdContractView> implements ForgetPwdContract.ForgetPwdContractPresenter {
    /**
     * Result code on which both send methods open TransparenActivity with the phone number instead
     * of showing a toast.
     */
    private static final int CAPTCHA_REQUIRED_CODE = 435;
    /**
     * The view for all callbacks and lifecycle binding, set once in the constructor.
     */
    ForgetPwdContract.ForgetPwdContractView forgetPwdView;

    public ForgetPwdPresenter(ForgetPwdContract.ForgetPwdContractView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
    }

    @Override
    public void sendVerifyCode(String phone) {
        // flatMap puts the registration check before the send request, so no code is requested
        // until the check has answered.
        ApiService.checkRegistered(phone)
                .compose(forgetPwdView.bindToLife())
                .flatMap(new Function<ApiResponse, ObservableSource<ApiResponse>>() {
                    @Override
                    public ObservableSource<ApiResponse> apply(ApiResponse registered) {
                        return sendIfRegistered(registered);
                    }

                    public ObservableSource<ApiResponse> sendIfRegistered(ApiResponse<Boolean> registered) {
                        Boolean data = registered.getData();
                        // A null data field counts as not registered, the same as false.
                        if (data != null && data) {
                            return ApiService.sendValidateCode(phone, 2);
                        } else {
                            // Emitted as an error instead of a response, so the send request never
                            // runs and handleSendResult is not called for this case.
                            return Observable.error(new ApiException(1, "您的手机号码暂未注册,请注册"));
                        }
                    }
                })
                .subscribe(new BaseObserver(forgetPwdView) {
                    @Override
                    public void onNext(Object o) {
                        handleSendResult((ApiResponse) o);
                    }

                    public void handleSendResult(ApiResponse result) {
                        if (result.isSuccess()) {
                            forgetPwdView.sendVerifySuccess();
                        } else if (result.getResultCode() == CAPTCHA_REQUIRED_CODE) {
                            TransparenActivity.launch(forgetPwdView.getContext(), phone);
                        } else {
                            forgetPwdView.toast(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the code without the registration check, passing the caller's message scene and the
     * captcha session id, sig, token and scene straight to the request.
     */
    public void sendVerifyCodeWithCaptcha(String phoneNum, int msgSendScene, String sessionId, String sig, String token, String scene) {
        // Replies are handled the same way as in sendVerifyCode: success, the captcha-required code,
        // or a toast with the server message.
        ApiService.sendValidateCodeWithCaptcha(phoneNum, msgSendScene, sessionId, sig, token, scene)
                .compose(forgetPwdView.bindToLife())
                .subscribe(new BaseObserver(forgetPwdView) {
                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((ApiResponse) o);
                    }

                    public void handleSubmitResult(ApiResponse result) {
                        if (result.isSuccess()) {
                            forgetPwdView.sendVerifySuccess();
                        } else if (result.getResultCode() == CAPTCHA_REQUIRED_CODE) {
                            // Result code 435 opens TransparenActivity again for phoneNum, so a
                            // second captcha can be asked for on this path too.
                            TransparenActivity.launch(forgetPwdView.getContext(), phoneNum);
                        } else {
                            forgetPwdView.toast(result.getMsg());
                        }
                    }
                });
    }


    @Override
    public void checkVerifyCode(String phone, String code) {
        // Only checks the code; no registration check and no captcha branch apply here.
        ApiService.checkValidateCode(phone, code)
                .compose(forgetPwdView.bindToLife())
                .subscribe(new BaseObserver(forgetPwdView) {
                    @Override
                    public void onNext(Object o) {
                        handleVerifyResult((ApiResponse) o);
                    }

                    public void handleVerifyResult(ApiResponse bindResult) {
                        if (bindResult.isSuccess()) {
                            // On success the view receives the same phone and code that were
                            // checked.
                            forgetPwdView.checkVerifySuccess(phone, code);
                        } else {
                            // Any failure, whatever its result code, shows the server message.
                            forgetPwdView.toast(bindResult.getMsg());
                        }
                    }
                });
    }
}
