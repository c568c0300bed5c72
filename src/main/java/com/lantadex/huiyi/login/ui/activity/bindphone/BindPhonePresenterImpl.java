/*
 * Runs the phone-binding screen's server calls. It sends SMS validation codes, with or without a
 * captcha answer. It also binds a phone number to an OAuth account and then logs in with that
 * account. The two code-sending paths share one rule: success tells the view, result code 435
 * opens TransparenActivity for the same number, and anything else shows the server message. After
 * the bind and login chain succeeds, saveLoginData copies the returned user fields into
 * UserSession and FormsConfig, stores the response cookies, hands them to BridgeWebView, uploads
 * the token and posts an ExitEvent.
 */
package com.lantadex.huiyi.login.ui.activity.bindphone;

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
import com.lantadex.huiyi.login.ui.activity.TransparenActivity;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class BindPhonePresenterImpl extends BasePresenter<BindPhoneContract.BindPhoneView> implements BindPhoneContract.BindPhonePresenter {

    /**
     * Set once in the constructor. Every observer and helper below reads it, so it must be
     * non-null before any request method runs.
     */
    BindPhoneContract.BindPhoneView view;
    /**
     * Result code meaning the server wants a captcha before it will send the SMS. Both send
     * methods open TransparenActivity on this code instead of showing a toast.
     */
    private final static int captchaRequiredCode = 435;

    public BindPhonePresenterImpl(BindPhoneContract.BindPhoneView view) {
        this.view = view;
    }

    @Override
    public void requestValCode(final String phone) {
        // Passes a fixed scene value of 3. BaseObserver gets the view, so anything other than
        // onNext, such as network errors, is handled there and not in this class.
        ApiService.sendValidateCode(phone, 3)
                .subscribe(new BaseObserver<ApiResponse>(view) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        handleResponse(apiResponse);
                    }

                    private void handleResponse(ApiResponse apiResponse) {
                        if (apiResponse.isSuccess()) {
                            view.sendValCodeSuccess();
                        } else if (apiResponse.getResultCode() == captchaRequiredCode) {
                            // No code is sent on this branch. The same phone number goes to the
                            // captcha screen.
                            TransparenActivity.launch(view.getContext(), phone);
                        } else {
                            view.toast(apiResponse.getMsg());
                        }
                    }
                });
    }

    @Override
    public void requestValCodeWithCaptcha(final String phoneNum, int msgSendScene, String sessionId, String sig, String token, String scene) {
        // This uses the same three-way handling as requestValCode, so a successful
        // sendValidateCodeWithCaptcha also ends in sendValCodeSuccess.
        ApiService.sendValidateCodeWithCaptcha(phoneNum, msgSendScene, sessionId, sig, token, scene)
                .subscribe(new BaseObserver<ApiResponse>(view) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        handleResponse(apiResponse);
                    }

                    private void handleResponse(ApiResponse apiResponse) {
                        if (apiResponse.isSuccess()) {
                            view.sendValCodeSuccess();
                        } else if (apiResponse.getResultCode() == captchaRequiredCode) {
                            TransparenActivity.launch(view.getContext(), phoneNum);
                        } else {
                            view.toast(apiResponse.getMsg());
                        }
                    }
                });
    }

    @Override
    public void bindPhone(final String phoneNum, String valCode, String appId, final String openId,
                          String unionId, String accessToken, String password) {
        // Two calls are chained. The login call runs only if bindPhoneByOauth succeeded with result
        // code 100. Any other result becomes an ApiException, so the observer's error path handles
        // it and login is never attempted.
        ApiService.bindPhoneByOauth(phoneNum, valCode, "YOUR_WECHAT_APP_ID", openId, unionId, accessToken, password)
                .compose(view.bindToLife())
                .flatMap(new Function<Response<ApiResponse>, ObservableSource<Response<ApiResponse<LoginData>>>>() {
                    @Override
                    public ObservableSource<Response<ApiResponse<LoginData>>> apply(Response<ApiResponse> apiResponseResponse) throws Exception {
                        ApiResponse response = apiResponseResponse.body();
                        // Both checks must hold. A successful response with a result code other
                        // than 100 still counts as a failed bind.
                        if (response.isSuccess() && response.getResultCode() == 100) {
                            // Reuses the openId, accessToken and unionId given to bindPhone. The
                            // result is a full Retrofit Response, so saveLoginData can read its
                            // Set-Cookie headers as well as the body.
                            return ApiService.loginByOauth(openId, accessToken, unionId, "YOUR_WECHAT_APP_ID");
                        } else {
                            return Observable.error(new ApiException(response.getResultCode(), response.getMsg()));
                        }
                    }
                })
                .subscribe(new BaseObserver<Response<ApiResponse<LoginData>>>(view) {
                    @Override
                    public void onNext(Response<ApiResponse<LoginData>> response) {
                        handleBindResult(response);
                    }

                    // A false result from saveLoginData means no session state was written. The
                    // user only sees a message.
                    private void handleBindResult(Response<ApiResponse<LoginData>> response) {
                        if (saveLoginData(response)) {
                            view.bindSuccess();
                        } else {
                            // Fallback text. It is replaced by the server message when the body
                            // exists and its message is non-empty.
                            String msg = "\u767b\u5f55\u51fa\u9519";
                            if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                                msg = response.body().getMsg();
                            }
                            view.toast(msg);
                        }
                    }
                });
    }

    /**
     * Returns true only when the body is non-null, isSuccess holds and the result code is 100. In
     * every other case nothing is stored and false is returned. Cookies are parsed before this
     * check, whatever the result.
     */
    private boolean saveLoginData(Response<ApiResponse<LoginData>> response) {
        //Parse cookies
        Headers headers = response.headers();
        // Cookies are parsed against the login endpoint on the current route host, so their
        // default domain and path come from that URL. Cookie.parseAll returns an empty list when
        // there are no Set-Cookie headers, and an empty list is then stored and shared.
        List<Cookie> cookies = Cookie.parseAll(HttpUrl.get(ApiUrls.getRouteHost() + "user-web/restapi/common/ytUsers/login"), headers);
        //response body
        ApiResponse<LoginData> body = response.body();
        boolean loginSuccess = false;
        // These conditions match the bind step's check in bindPhone, so both calls use the same
        // definition of success.
        if (body != null && body.isSuccess() && body.getResultCode() == 100) {
            //If login success, update app user session
            LoginData data = body.getData();

            //update platform user Id
            FormsConfig.getInstance().setUid(String.valueOf(data.getUserId()));

            // The session id from the login reply becomes the app's token. The numeric user id is
            // stored as a string here and in FormsConfig.
            UserSession.getInstance().setToken(data.getSessionId());
            UserSession.getInstance().setUserId(String.valueOf(data.getUserId()));
            UserSession.getInstance().setPhoneNumber(data.getPhoneNum());
            UserSession.getInstance().setNickname(data.getUserNick());
            UserSession.getInstance().setIconUrl(data.getLogoImg());
            UserSession.getInstance().setPatientToken(data.getPatientToken());
            UserSession.getInstance().setRcUserId(data.getRcUserId());
            // The change notice names only these three keys, although more fields were set above.
            UserSession.getInstance().postChange(
                    "token",
                    "id",
                    "phoneNumber");
            //Persistent cookies
            Gson gson = new Gson();
            // The parsed cookie list is turned into one JSON string so it can be kept as a single
            // session value.
            UserSession.getInstance().setOnlineCookies(gson.toJson(cookies));

            CookieManager.getInstance().getCookie(ApiUrls.getRouteHost() + "user-web/restapi/common/ytUsers/login");
            // Gives the same cookies to the web bridge, so web pages see the session that the
            // native login just opened.
            BridgeWebView.setCookies(cookies);
            UserSession.getInstance().uploadToken();
            // Posted only after the session, cookies and token upload are done, so receivers of
            // ExitEvent see the user as logged in.
            EventBus.getDefault().post(new EventModels.ExitEvent());
            loginSuccess = true;
        }
        return loginSuccess;
    }

}
