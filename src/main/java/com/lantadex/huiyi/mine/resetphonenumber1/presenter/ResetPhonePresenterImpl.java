/*
 * Drives the phone-change screen. Each public action subscribes to a repository Observable with a
 * pair of consumer objects, and the matching on callback updates the view. The view is held from
 * construction, and the repository is always a new ResetPhoneRepositoryImpl. A response with
 * result code 435 opens TransparenActivity with the carried number instead of showing the server
 * message. Progress is shown before the check and send-code calls and hidden in their callbacks.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

import com.lantadex.huiyi.login.ui.activity.TransparenActivity;
import com.lantadex.huiyi.mine.resetphonenumber1.ResetPhoneContract;
import com.lantadex.huiyi.mine.resetphonenumber1.model.ResetPhoneRepository;
import com.lantadex.huiyi.mine.resetphonenumber1.model.ResetPhoneRepositoryImpl;
import com.obtaria.framework.data.network.response.ApiResponse;

public class ResetPhonePresenterImpl implements ResetPhoneContract.Presenter {

    /**
     * Result code that both response handlers divert to TransparenActivity.
     */
    private static final int RESULT_CODE_ALREADY_BOUND = 435;

    private final ResetPhoneRepository repository;
    private ResetPhoneContract.View2 view;

    public ResetPhonePresenterImpl(ResetPhoneContract.View2 view) {
        this.view = view;
        this.repository = new ResetPhoneRepositoryImpl();
    }

    @Override
    public void checkPhoneNumber(final String number) {
        view.setProgressShow(true);
        repository.checkPhoneAvailable(number)
                .subscribe(CheckPhoneSuccessConsumer.of(this), CheckPhoneErrorConsumer.of(this));
    }

    void onCheckPhoneSuccess(String number) {
        view.setProgressShow(false);
        view.gotoNext(number);
    }

    void onCheckPhoneError(Throwable throwable) {
        throwable.printStackTrace();
        view.setProgressShow(false);
        view.toast(throwable.getMessage());
    }

    @Override
    public void sendVerifyCode(final String number) {
        view.setProgressShow(true);
        // requestVerifyCode takes no number. The number reaches onSendVerifyCodeResponse only
        // through SendVerifyCodeConsumer, where it is used in the 435 branch.
        repository.requestVerifyCode()
                .subscribe(SendVerifyCodeConsumer.of(this, number), SendVerifyCodeErrorConsumer.of(this));
    }

    final void onSendVerifyCodeResponse(String number, ApiResponse response) {
        // Progress is hidden before branching, so every response outcome clears it.
        view.setProgressShow(false);
        if (response.isSuccess()) {
            view.triggerCountDown();
            view.toast("验证码已发送");
        } else if (response.getResultCode() == RESULT_CODE_ALREADY_BOUND) {
            TransparenActivity.launch(view.getContent(), number);
        } else {
            view.toast(response.getMsg());
        }
    }

    void onSendVerifyCodeError(Throwable throwable) {
        throwable.printStackTrace();
        view.setProgressShow(false);
        view.toast(throwable.getMessage());
    }

    @Override
    public void changePhoneNumber(String name,String idNo,String succorName,String  relaPhoneNumber,String code) {
        // The code argument becomes ChangePhoneConsumer's number. On result 435,
        // TransparenActivity therefore receives the code. This path does not show progress.
        repository.changePhoneNumber(name,idNo,succorName,relaPhoneNumber).subscribe(ChangePhoneConsumer.of(this,code),ChangePhoneErrorConsumer.of(this));
    }

    /**
     * Branches like onSendVerifyCodeResponse but never hides progress. A success also starts the
     * countdown and toasts the code-sent message.
     */
    final void onChangePhoneResponse(String number, ApiResponse response) {
        if (response.isSuccess()) {
            view.triggerCountDown();
            view.toast("验证码已发送");
        } else if (response.getResultCode() == RESULT_CODE_ALREADY_BOUND) {
            TransparenActivity.launch(view.getContent(), number);
        } else {
            view.toast(response.getMsg());
        }
    }

    /**
     * Hides progress and toasts the throwable's message, which can be null.
     */
    void onChangePhoneError(Throwable throwable) {
        throwable.printStackTrace();
        view.setProgressShow(false);
        view.toast(throwable.getMessage());
    }
}
