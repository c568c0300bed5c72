package com.lantadex.huiyi.login.ui.activity.register;

import com.lantadex.huiyi.base.Mvp;
import com.lantadex.huiyi.common.EventModels;

/**
 * Contract of the registration screen: a phone, its code and a password make an account and log
 * it in; a WeChat account logs in directly or, without a bound phone, goes to binding.
 */
public interface RegisterContract {

    interface View2 extends Mvp.MvpView {
        void sendValCodeSuccess();

        void wechatLoginSuccess();

        void loginSuccess();

        void bindPhoneNum(EventModels.RequestResult result);
    }

    interface Presenter extends Mvp.MvpPresenter<View2> {
        void sendValCode(String phoneNum);

        /**
         * Asks for the code again with the answer of the slider check (session, signature, token,
         * scene).
         */
        void register(String phoneNum, int scene, String sessionId, String sig, String token, String checkScene);

        void registerByPassword(String phoneNum, String password, String verifyCode);

        void loginByWechat(EventModels.RequestResult result);
    }
}
