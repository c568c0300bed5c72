/*
 * Drives the phone-number reset screen. Each request subscribes to an API Observable, and the
 * reply hides progress on the view, then either advances the screen or shows a toast. Sending a
 * code, with or without extra details, starts the view's resend countdown on success. If the
 * server answers with result code 435, it opens TransparenActivity instead. Verifying a code
 * stores the number in the session before the view moves on. Callbacks run on whatever thread the
 * ApiService Observables emit on.
 */
package com.lantadex.huiyi.mine.resetphonenumber2.presenter;

import com.lantadex.huiyi.login.ui.activity.TransparenActivity;
import com.lantadex.huiyi.mine.resetphonenumber2.ResetPhoneNumContract;
import com.lantadex.huiyi.mine.resetphonenumber2.model.ResetPhoneNumApi;
import com.lantadex.huiyi.mine.resetphonenumber2.model.ResetPhoneNumApiImpl;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public class ResetPhoneNumPresenter implements ResetPhoneNumContract.ResetPhoneNumPresenterOps {
    /**
     * When the server returns this result code for a send, the number is handed to
     * TransparenActivity and the server message is not shown.
     */
    private static final int PHONE_REGISTERED_CODE = 435;
    private ResetPhoneNumApi api;
    private ResetPhoneNumContract.ResetPhoneNumView view;

    public ResetPhoneNumPresenter(ResetPhoneNumContract.ResetPhoneNumView view) {
        this.view = view;
        // The model is created here, so every presenter talks to ApiService through
        // ResetPhoneNumApiImpl.
        this.api = new ResetPhoneNumApiImpl();
    }

    @Override
    public void sendCode(String phoneNum, String accessToken) {
        // Progress is shown before subscribing. Both the result handler and the error handler hide
        // it again.
        view.setProgressShow(true);
        api.requestSendCode(phoneNum, accessToken)
                .subscribe(response -> onSendCodeResult(phoneNum, response),
                        throwable -> onSendCodeError(throwable));

    }

    /**
     * Progress is hidden first. On success, the countdown starts, a fixed toast is shown, and the
     * early return skips the failure branches. On failure, code 435 passes phoneNum to
     * TransparenActivity, and any other code shows the server's own message.
     */
    final void onSendCodeResult(String phoneNum, ApiResponse response) throws Exception {
        view.setProgressShow(false);
        if (response.isSuccess()) {
            view.triggerCountDown();
            view.toast("验证码已发送");
            return;
        }

        int resultCode = response.getResultCode();
        if (resultCode == PHONE_REGISTERED_CODE) {
            TransparenActivity.launch(view.getContext(), phoneNum);
        } else
            view.toast(response.getMsg());
    }

    /**
     * The stack trace goes to standard error, and the throwable's message, which may be null,
     * becomes the toast text.
     */
    final void onSendCodeError(Throwable e) throws Exception {
        e.printStackTrace();
        view.setProgressShow(false);
        view.toast(e.getMessage());
    }

    @Override
    public void verifyCode(String phoneNum, String accessToken, String code) {
        view.setProgressShow(true);
        api.requestVerifyCode(phoneNum, accessToken, code)
                .subscribe(response -> onVerifyResult(phoneNum, response),
                        throwable -> onVerifyError(throwable));
    }

    /**
     * Progress is hidden on both branches. On success, the number is saved to the session before
     * gotoNext, so the session holds it by the time the next screen opens.
     */
    private void onVerifyResult(String phoneNum, ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            view.setProgressShow(false);
            api.saveSession(phoneNum);
            view.gotoNext();
        } else {
            view.toast(response.getMsg());
            view.setProgressShow(false);
        }
    }

    final void onVerifyError(Throwable e) throws Exception {
        e.printStackTrace();
        view.setProgressShow(false);
        view.toast(e.getMessage());
    }

    @Override
    public void sendCodeWithDetails(String phoneNum, String accessToken, int attachment, String id, String title, String name, String content) {
        // Unlike sendCode, no progress is shown before subscribing here; the handlers only hide
        // it. Each raw Consumer's accept casts the item to ApiResponse or Throwable and delegates
        // to handleResult or handleError. These repeat the logic of onSendCodeResult and
        // onSendCodeError.
        api.requestSendCodeWithDetails(phoneNum, accessToken, attachment, id, title, name, content)
                .subscribe(new Consumer() {
                    public void handleResult(ApiResponse response) throws Exception{
                                   view.setProgressShow(false);
                                if (response.isSuccess()) {
                                    view.triggerCountDown();
                            view.toast("验证码已发送");
                                    return;
                                }

                                int resultCode = response.getResultCode();
                                if (resultCode == PHONE_REGISTERED_CODE) {
                                    // phoneNum is captured from the enclosing method's parameter.
                                    TransparenActivity.launch(view.getContext(), phoneNum);
                        } else
                                    view.toast(response.getMsg());
                    }

                    @Override
                    public void accept(Object obj) throws Exception {
                        handleResult((ApiResponse) obj);
                    }
                }, new Consumer() {
                    public void handleError(Throwable e) throws Exception {
                                 e.printStackTrace();
                                view.setProgressShow(false);
                                view.toast(e.getMessage());
                    }

                    @Override
                    public void accept(Object obj) throws Exception {
                        handleError((Throwable) obj);
                    }
                });

    }
}
