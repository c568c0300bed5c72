/*
 * Contract between the bind-phone screen and its presenter: the presenter sends verification
 * codes, with or without captcha data, and binds the phone, then reports back through the view's
 * sendValCodeSuccess and bindSuccess.
 */
package com.lantadex.huiyi.login.ui.activity.bindphone;

import com.lantadex.huiyi.base.Mvp;

public interface BindPhoneContract {
    interface BindPhoneView extends Mvp.MvpView {
        void sendValCodeSuccess();

        void bindSuccess();
    }

    interface BindPhonePresenter extends Mvp.MvpPresenter<BindPhoneView> {
        void requestValCode(String phoneNum);

        void requestValCodeWithCaptcha(String phoneNum, int msgSendScene, String sessionId, String sig, String token, String scene);

        void bindPhone(String phoneNum, String valCode, String appId, String openId, String unionId, String accessToken, String password);
    }
}
