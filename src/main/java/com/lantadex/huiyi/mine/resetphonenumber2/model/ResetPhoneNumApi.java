/*
 * Network calls that send or verify a code for a phone number, each returning an RxJava Observable
 * of ApiResponse, plus a local step that records a number in the session.
 */
package com.lantadex.huiyi.mine.resetphonenumber2.model;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;

public interface ResetPhoneNumApi {
    Observable<ApiResponse> requestSendCode(String phoneNum, String accessToken);

    Observable<ApiResponse> requestVerifyCode(String phoneNum, String accessToken, String code);

    Observable<ApiResponse> requestSendCodeWithDetails(String phoneNum, String accessToken, int attachment,
                                          String id, String name, String title, String content);


    void saveSession(String phoneNum);
}
