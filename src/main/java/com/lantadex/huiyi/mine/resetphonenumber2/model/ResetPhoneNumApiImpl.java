/*
 * Forwards each request to a static ApiService call and stores a number in the UserSession
 * singleton. It holds no state of its own.
 */
package com.lantadex.huiyi.mine.resetphonenumber2.model;

import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;

public class ResetPhoneNumApiImpl implements ResetPhoneNumApi {
    @Override
    public Observable<ApiResponse> requestSendCode(String phoneNum, String accessToken) {
        // The leading true and the trailing 9 are passed through unchanged.
        // requestSendCodeWithDetails passes the same true but takes its numeric argument from the
        // caller.
        return ApiService.sendNewMobileCode(true, phoneNum, accessToken, 9);
    }

    @Override
    public Observable<ApiResponse> requestVerifyCode(String phoneNum, String accessToken, String code) {
        return ApiService.verifyAndUpdateMobile(phoneNum, accessToken, code);
    }

    @Override
    public Observable<ApiResponse> requestSendCodeWithDetails(String phoneNum, String accessToken, int attachment,
                                                      String id, String name, String title, String content) {
        return ApiService.sendNewMobileCodeWithCaptcha(true, phoneNum, accessToken, attachment, id, name, title, content);
    }

    @Override
    public void saveSession(String phoneNum) {
        // The presenter calls this only after the server accepts a code, so the session number
        // changes only on a successful verification.
        UserSession.getInstance().setPhoneNumber(phoneNum);
    }
}
