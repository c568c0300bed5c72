/*
 * Pairs the login screen's view with its presenter. The presenter runs a WeChat or phone login and
 * reports back through loginSuccess, loginFailed or bindPhone.
 */
package com.lantadex.huiyi.login.ui.activity.login;

import com.lantadex.huiyi.base.Mvp;
import com.lantadex.huiyi.common.EventModels;

import java.util.Map;

public interface LoginContract {

    interface LoginView extends Mvp.MvpView {
        void loginSuccess();

        void loginFailed(String errorMsg);

        void bindPhone(Map<String,String> params);
    }

    interface LoginPresenter extends Mvp.MvpPresenter<LoginView> {

        void loginWithWeChat(EventModels.RequestResult requestResult);

        void loginWithPhone(String phone, String psw);
    }
}
