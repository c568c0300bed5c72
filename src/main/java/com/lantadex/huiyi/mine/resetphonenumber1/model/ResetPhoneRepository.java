/*
 * Declares the network calls the phone-change presenter subscribes to, each returned as an RxJava
 * Observable. requestVerifyCode takes no phone number.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.model;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;

public interface ResetPhoneRepository {

    Observable<String> checkPhoneAvailable(String number);

    Observable<ApiResponse> changePhoneNumber(String name,String idNo,String succorName,String relaPhoneNumber);

    Observable<ApiResponse> requestVerifyCode();
}
