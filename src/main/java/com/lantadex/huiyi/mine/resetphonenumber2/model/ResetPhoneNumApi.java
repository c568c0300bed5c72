package com.lantadex.huiyi.mine.resetphonenumber2.model;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.a.ab;

public interface ResetPhoneNumApi {
    ab<ApiResponse> requestSendCode(String phoneNum, String accessToken);

    ab<ApiResponse> requestVerifyCode(String phoneNum, String accessToken, String code);

    ab<ApiResponse> requestSendCodeWithDetails(String phoneNum, String accessToken, int attachment,
                                          String id, String name, String title, String content);


    /**
     * Stores the number locally. The presenter calls it only after the verify response reports
     * success.
     */
    void saveSession(String phoneNum);
}
