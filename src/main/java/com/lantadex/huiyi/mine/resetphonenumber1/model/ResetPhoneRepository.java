package com.lantadex.huiyi.mine.resetphonenumber1.model;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.a.ab;

/**
 * Each call returns a request that the presenter subscribes to.
 */
public interface ResetPhoneRepository {

    ab<String> checkPhoneAvailable(String number);

    ab<ApiResponse> changePhoneNumber(String name,String idNo,String succorName,String relaPhoneNumber);

    /**
     * Takes no number; the number only travels through the presenter.
     */
    ab<ApiResponse> requestVerifyCode();
}
