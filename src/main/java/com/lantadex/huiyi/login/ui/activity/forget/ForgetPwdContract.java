/*
 * Declares the password-recovery MVP pair: the presenter sends and checks SMS codes, and the view
 * hears when a code was sent or accepted.
 */
package com.lantadex.huiyi.login.ui.activity.forget;

import com.lantadex.huiyi.base.Mvp;

public interface ForgetPwdContract extends Mvp {
    interface ForgetPwdContractView extends Mvp.MvpView  {
        void sendVerifySuccess();

        void checkVerifySuccess(String phone, String verifyCode);
    }

    interface ForgetPwdContractPresenter extends Mvp.MvpPresenter<ForgetPwdContractView> {
        void sendVerifyCode(String phone);

        void checkVerifyCode(String phone, String verifyCode);
    }
}
