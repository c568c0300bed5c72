/*
 * Forwards each repository call directly to a static ApiService method and adds no caching,
 * threading or error handling of its own. Scheduling and error behaviour are therefore whatever
 * those Observables carry.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.model;

import com.lantadex.huiyi.common.api.ApiService;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;

public class ResetPhoneRepositoryImpl implements ResetPhoneRepository {

    @Override
    public Observable<String> checkPhoneAvailable(
            String number) {
        return ApiService.checkOldMobileCode(number);
    }

    @Override
    public Observable<ApiResponse> requestVerifyCode() {
        // Passes the fixed arguments true and 8. No phone number goes to the service.
        return ApiService.sendOldMobileCode(true, 8);
    }

    @Override
    public Observable<ApiResponse> changePhoneNumber(String name,String idNo,String succorName,String relaPhoneNumber
    ) {
        // Uses the same fixed true and 8 together with the four identity fields. No verification
        // code is sent.
        return ApiService.sendOldMobileCodeWithCaptcha(true, 8,name,idNo,succorName,relaPhoneNumber);
    }
}
