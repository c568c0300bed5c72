/*
 * Two Retrofit GET endpoints: querySpm sends date, spm and pwd as query parameters, and
 * queryAppTrace sends every map entry as a query parameter and returns the converted body as
 * Object. Neither has a body despite the form Content-Type header.
 */
package com.lantadex.huiyi.common.api.service;

import com.lantadex.huiyi.common.api.entity.SPMData;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AuthApi {

    @GET("analysis/apptrace/spm")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<ApiResponse<SPMData>> querySpm(@Query("date") String date,
                                      @Query("spm") String spm,
                                      @Query("pwd") String pwd);

    @GET("apptrace")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<Object> queryAppTrace(@QueryMap Map<String, String> query);
}
