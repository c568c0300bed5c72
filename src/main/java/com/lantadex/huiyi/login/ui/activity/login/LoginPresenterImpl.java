/*
 * Runs the login screen's WeChat and phone login requests and turns their responses into session
 * state and view callbacks. Each request is tied to the view's lifecycle through bindToLife. Each
 * onNext casts the emitted value to a Retrofit Response wrapping ApiResponse<LoginData>, which
 * keeps the headers available for cookie parsing. On success, user fields go into FormsConfig and
 * the UserSession singleton, the cookies go to BridgeWebView, the token is uploaded, and an
 * ExitEvent is posted on the default EventBus.
 */
package com.lantadex.huiyi.login.ui.activity.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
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
import com.obtaria.framework.data.network.response.ApiResponse;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * Set by the constructor; every callback and the lifecycle binding go through this field.
     */
    LoginContract.LoginView loginView;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.loginView = view;
    }

    @Override
    public void loginWithWeChat(final EventModels.RequestResult requestResult) {
        // openid, accessToken and unionid are read from the WeChat result's params map; a missing
        // key passes null into the request.
        ApiService.loginByOauth(requestResult.params.get("openid"),
                requestResult.params.get("accessToken"),
                requestResult.params.get("unionid"),
                "YOUR_WECHAT_APP_ID")
                .compose(loginView.bindToLife())
                .subscribe(new BaseObserver(loginView) {
                    @Override
                    public void onNext(Object data) {
                        // Unchecked cast: any emitted value that is not a Response fails here with
                        // ClassCastException.
                        Response<ApiResponse<LoginData>> result = (Response<ApiResponse<LoginData>>) data;
                        handleWeChatResponse(result);
                    }

                    public void handleWeChatResponse(Response<ApiResponse<LoginData>> result) {
                        Headers headers = result.headers();
                        // Cookie.parseAll needs a URL to resolve each cookie's domain and path, so
                        // the login endpoint on the current route host is used as that base.
                        List<Cookie> cookies = Cookie.parseAll(HttpUrl.get(ApiUrls.getRouteHost() + "user-web/restapi/common/ytUsers/login"), headers);
                        ApiResponse<LoginData> body = result.body();
                        // Result code 100 stores the session and reports success. Code 511 shows
                        // the server message and then asks the view to bind a phone, passing the
                        // same WeChat params. Any other code fails with the server message, or a
                        // fallback when that message is empty.
                        if(body!=null&&body.isSuccess()) {
                            if(body.getResultCode()==100){
                                saveWeChatLoginData(cookies, body, requestResult);
                                loginView.loginSuccess();
                            }else if(body.getResultCode()==511){
                                // the WeChat account still needs a bound phone number
                                loginView.toast(body.getMsg());
                                loginView.bindPhone(requestResult.params);
                            }else{
                                loginView.loginFailed(TextUtils.isEmpty(body.getMsg()) ? "微信登录失败" : body.getMsg());
                            }
                        }else{
                            // When isSuccess is false, the server message is passed on as it is;
                            // only a missing body gets the fixed fallback text.
                            if(body!=null) {
                                loginView.loginFailed(body.getMsg());
                            }else{
                                loginView.loginFailed("微信登录失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loginWithPhone(final String phoneNumber, String password) {
        // The password is hashed with MD5.StringToMD5 before it is sent. The phone number goes out
        // as typed and is also kept for storing in the session.
        ApiService.loginPhone(phoneNumber,
                MD5.StringToMD5(password))
                .compose(loginView.bindToLife())
                .subscribe(new BaseObserver(loginView) {
                    @Override
                    public void onNext(Object data) {
                        handlePhoneResponse((Response<ApiResponse<LoginData>>) data);
                    }

                    public void handlePhoneResponse(Response<ApiResponse<LoginData>> result) {
                        // handleLoginResponse does all the storing; only its boolean decides
                        // whether loginSuccess or loginFailed is called.
                        boolean isOk = handleLoginResponse(phoneNumber, result);
                        if (isOk) {
                            loginView.loginSuccess();
                        } else {
                            String msg;
                            // Uses the server message when the body exists and the message is
                            // non-empty, and the fixed text otherwise, so loginFailed never gets
                            // null from this path.
                            if (result.body() != null && !TextUtils.isEmpty(result.body().getMsg())) {
                                msg = result.body().getMsg();
                            } else {
                                msg = "登录出错";
                            }
                            loginView.loginFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Returns true only when the body is present, isSuccess holds and the result code is 100. Only
     * in that case does it write the session and run the side effects; otherwise nothing changes.
     */
    private boolean handleLoginResponse(String phoneNumber, Response<ApiResponse<LoginData>> result) {
        boolean success = false;
        Headers headers = result.headers();
        List<Cookie> cookies = Cookie.parseAll(HttpUrl.get(ApiUrls.getRouteHost() + "user-web/restapi/common/ytUsers/login"), headers);
        ApiResponse<LoginData> body = result.body();
        if (body == null) {
            success = false;
        } else {
            if (body.isSuccess() && body.getResultCode()==100) {
                // On code 100 the data object is assumed present, since its fields are read
                // straight away.
                LoginData loginData = (LoginData) body.getData();
                FormsConfig.getInstance().setUid(String.valueOf(loginData.getUserId()));
                UserSession.getInstance().setToken(loginData.getSessionId());
                UserSession.getInstance().setUserId(String.valueOf(loginData.getUserId()));
                // Stores the number the user typed, whereas the WeChat path takes getPhoneNum from
                // the response.
                UserSession.getInstance().setPhoneNumber(phoneNumber);
                UserSession.getInstance().setNickname(loginData.getUserNick());
                UserSession.getInstance().setIconUrl(loginData.getLogoImg());
                // postChange runs once token, user id and phone number are set. The patient token,
                // RcUserId and cookies are written after it in this path.
                UserSession.getInstance().postChange("token", "id", "phoneNumber");
                UserSession.getInstance().setPatientToken(loginData.getPatientToken());
                UserSession.getInstance().setRcUserId(loginData.getRcUserId());
                // The cookie list is serialized to JSON with Gson and stored in the session.
                UserSession.getInstance().setOnlineCookies(new Gson().toJson(cookies));

                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.getCookie(ApiUrls.getRouteHost() + "user-web/restapi/common/ytUsers/login");
                // The same parsed cookie list goes to BridgeWebView.setCookies.
                BridgeWebView.setCookies(cookies);

                // Token upload and the ExitEvent post come last, after every session field is
                // written.
                UserSession.getInstance().uploadToken();
                EventBus.getDefault().post(new EventModels.ExitEvent());
                success = true;
            }
        }
        return success;
    }

    /**
     * Repeats the phone path's storing but takes the nickname and icon URL from the WeChat params
     * and the phone number from the response. It is called only for result code 100.
     */
    private void saveWeChatLoginData(List<Cookie> cookies, ApiResponse<LoginData> body, EventModels.RequestResult requestResult) {
        LoginData loginData = (LoginData) body.getData();
        FormsConfig.getInstance().setUid(String.valueOf(loginData.getUserId()));
        UserSession.getInstance().setToken(loginData.getSessionId());
        UserSession.getInstance().setUserId(String.valueOf(loginData.getUserId()));
        UserSession.getInstance().setPhoneNumber(loginData.getPhoneNum());
        UserSession.getInstance().setNickname(requestResult.params.get("name"));
        UserSession.getInstance().setIconUrl(requestResult.params.get("iconurl"));
        UserSession.getInstance().setPatientToken(loginData.getPatientToken());
        UserSession.getInstance().setRcUserId(loginData.getRcUserId());
        // Here postChange follows the patient token and RcUserId as well, so only the cookies are
        // written after it.
        UserSession.getInstance().postChange("token", "id", "phoneNumber");
        UserSession.getInstance().setOnlineCookies(new Gson().toJson(cookies));

        CookieManager.getInstance();
        BridgeWebView.setCookies(cookies);
        UserSession.getInstance().uploadToken();
        EventBus.getDefault().post(new EventModels.ExitEvent());
    }
}
