/*
 * Implements the registration presenter. Code requests go through CodeObserver: on success it
 * starts the resend timer, on code 435 it opens the slider screen, and otherwise it shows the
 * server message. The slider's answers come back through register, which asks for the code again.
 * registerByPassword hashes the password, registers, and then logs in with the same hash in one
 * chain. loginByWechat logs in with the OAuth values. Both successful logins end in saveLoginData,
 * which fills UserSession and FormsConfig, stores the cookies, and posts ExitEvent.
 */
package com.lantadex.huiyi.login.ui.activity.register;

import com.google.gson.Gson;
import com.lantadex.huiyi.base.BaseObserver;
import com.lantadex.huiyi.base.BasePresenter;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.api.response.LoginData;
import com.lantadex.huiyi.common.jsbrige.BridgeWebView;
import com.lantadex.huiyi.common.pay.wxpay.MD5;
import com.lantadex.huiyi.login.ui.activity.TransparenActivity;
import com.obtaria.framework.data.network.response.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import retrofit2.Response;

/**
 * Registration: sends the code (scene 1), registers phone + password + code and logs the new
 * account in; logs a WeChat account in.
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View2> implements RegisterContract.Presenter {

    /** The server wants the slider check before it sends a code. */
    private static final int CAPTCHA_REQUIRED_CODE = 435;
    /** The WeChat account has no phone bound yet. */
    private static final int PHONE_NOT_BOUND_CODE = 511;
    /**
     * Scene value sent with the first code request. The captcha retry passes the caller's scene
     * instead.
     */
    private static final int SCENE_REGISTER = 1;

    /**
     * The view given at construction. Every observer and success or failure callback reports to
     * it.
     */
    private final RegisterContract.View2 view;

    public RegisterPresenter(RegisterContract.View2 view) {
        this.view = view;
    }

    @Override
    public void sendValCode(String phoneNum) {
        ApiService.sendValidateCode(phoneNum, SCENE_REGISTER).subscribe(new CodeObserver(phoneNum));
    }

    @Override
    public void register(String phoneNum, int scene, String sessionId, String sig, String token, String checkScene) {
        // Same observer as sendValCode, so a second 435 reopens the slider check.
        ApiService.sendValidateCodeWithCaptcha(phoneNum, scene, sessionId, sig, token, checkScene).subscribe(new CodeObserver(phoneNum));
    }

    @Override
    public void registerByPassword(final String phoneNum, String password, String verifyCode) {
        // Hashed once and reused for the login, so registration and login send the same value.
        final String passwordMd5 = MD5.StringToMD5(password);
        ApiService.register(phoneNum, passwordMd5, verifyCode)
                .compose(view.bindToLife())
                .flatMap(new Function<String, ObservableSource<Response<ApiResponse<LoginData>>>>() {
                    @Override
                    public ObservableSource<Response<ApiResponse<LoginData>>> apply(String registered) {
                        // Runs only after registration emits. A registration error ends the chain
                        // in BaseObserver, so no login is tried.
                        return ApiService.loginPhone(phoneNum, passwordMd5);
                    }
                })
                .subscribe(new BaseObserver<Response<ApiResponse<LoginData>>>(view) {
                    @Override
                    public void onNext(Response<ApiResponse<LoginData>> response) {
                        ApiResponse<LoginData> body = response.body();
                        // Both isSuccess and a result code of 100 are required. Otherwise the
                        // server message is shown, or the fixed text when there is none.
                        if (body != null && body.isSuccess() && body.getResultCode() == 100) {
                            saveLoginData(response, phoneNum, body.getData().getUserNick(), body.getData().getLogoImg());
                            view.loginSuccess();
                        } else {
                            view.toast(body != null && body.getMsg() != null ? body.getMsg() : "注册失败");
                        }
                    }
                });
    }

    @Override
    public void loginByWechat(final EventModels.RequestResult result) {
        // The values come from the WeChat result's params map, under the keys openid, accessToken
        // and unionid.
        ApiService.loginByOauth(result.params.get("openid"),
                result.params.get("accessToken"),
                result.params.get("unionid"),
                "YOUR_WECHAT_APP_ID")
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<Response<ApiResponse<LoginData>>>(view) {
                    @Override
                    public void onNext(Response<ApiResponse<LoginData>> response) {
                        ApiResponse<LoginData> body = response.body();
                        if (body != null && body.isSuccess() && body.getResultCode() == 100) {
                            // The phone number comes from the server's data, while the nickname
                            // and icon come from the WeChat result.
                            saveLoginData(response, body.getData().getPhoneNum(),
                                    result.params.get("name"), result.params.get("iconurl"));
                            view.wechatLoginSuccess();
                        } else if (body != null && body.getResultCode() == PHONE_NOT_BOUND_CODE) {
                            view.toast(body.getMsg());
                            view.bindPhoneNum(result);
                        } else {
                            view.toast(body != null && body.getMsg() != null ? body.getMsg() : "微信登录失败");
                        }
                    }
                });
    }

    /**
     * The session of the logged-in account, as the login screen keeps it.
     */
    private void saveLoginData(Response<ApiResponse<LoginData>> response, String phoneNum, String nickname, String iconUrl) {
        // Cookies are parsed from the response headers against the login URL on the route host, so
        // their domain and path follow that URL.
        List<Cookie> cookies = Cookie.parseAll(HttpUrl.get(ApiUrls.getRouteHost() + "user-web/restapi/common/ytUsers/login"),
                response.headers());
        LoginData data = response.body().getData();
        FormsConfig.getInstance().setUid(String.valueOf(data.getUserId()));
        UserSession.getInstance().setToken(data.getSessionId());
        UserSession.getInstance().setUserId(String.valueOf(data.getUserId()));
        UserSession.getInstance().setPhoneNumber(phoneNum);
        UserSession.getInstance().setNickname(nickname);
        UserSession.getInstance().setIconUrl(iconUrl);
        UserSession.getInstance().setPatientToken(data.getPatientToken());
        UserSession.getInstance().setRcUserId(data.getRcUserId());
        // Posted after all fields are set, so listeners of the token, id and phone change read the
        // new values.
        UserSession.getInstance().postChange("token", "id", "phoneNumber");
        UserSession.getInstance().setOnlineCookies(new Gson().toJson(cookies));
        // The same cookie list goes to the web views, so their pages share the app's session.
        BridgeWebView.setCookies(cookies);
        UserSession.getInstance().uploadToken();
        // Posted last, after the session is fully stored.
        EventBus.getDefault().post(new EventModels.ExitEvent());
    }

    /**
     * A sent code counts the resend timer down; a demanded slider check opens it; anything else
     * shows the server's message.
     */
    private final class CodeObserver extends BaseObserver<ApiResponse> {
        private final String phoneNum;

        CodeObserver(String phoneNum) {
            super(view);
            this.phoneNum = phoneNum;
        }

        @Override
        public void onNext(ApiResponse response) {
            // isSuccess is checked first, so 435 only matters for a failed response.
            if (response.isSuccess()) {
                view.sendValCodeSuccess();
            } else if (response.getResultCode() == CAPTCHA_REQUIRED_CODE) {
                // The phone number goes along so the slider screen can ask for this number's code
                // again.
                TransparenActivity.launch(view.getContext(), phoneNum);
            } else {
                view.toast(response.getMsg());
            }
        }
    }
}
